/*
 * Tests the MaxiCode reader on symbols it draws itself. message and carrier lay out the 94
 * datawords, and put packs header fields into them bit by bit. symbol adds the Reed-Solomon check
 * words, inverts the codewords chosen to be damaged, and paints the grid through the bit-number
 * table, with odd rows shifted. bitmap turns that grid into a black-and-white image. The tests
 * check decoding, correction of flipped codewords, failure when there are too many, a blank image,
 * and the mode 2 header fields.
 */
package app.barcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.util.Arrays;

import maxicode.MaxiCodeTables;

import org.junit.Test;

public class MaxiCodeReaderTest {
    /**
     * The 1-based bit numbers of the 30 postcode bits, most significant first, in the order put
     * writes them.
     */
    private static final int[] POSTCODE_BITS = {33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14,
            15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2};

    @Test
    public void decodesModeFourTextAlsoWithTwoFlippedCodewords() throws Exception {
        Result result = new MaxiCodeReader().decode(symbol(message(4, "HELLO 42"), 10));
        assertEquals("HELLO 42", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));

        // Codewords 50 and 51, an even and an odd one, hold pads that would read as separators uncorrected.
        assertEquals("HELLO 42", new MaxiCodeReader().decode(symbol(message(4, "HELLO 42"), 10, 50, 51)).getText());
        // All six flipped codewords fall in the first 20, whose 10 check words can correct at most
        // five errors, so decoding must fail.
        assertThrows(ChecksumException.class,
                () -> new MaxiCodeReader().decode(symbol(message(4, "HELLO 42"), 10, 1, 3, 5, 7, 9, 11)));
    }

    @Test
    public void blankImageIsNotFound() {
        // 320 by 350 is the size symbol draws at 10 px, so the blank image matches a real symbol's
        // size.
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(bitmap(new BitMatrix(320, 350))));
    }

    @Test
    public void modeTwoPrefixesPostcodeCountryAndService() throws Exception {
        // At 9 px the odd rows shift 5 px, so an unshifted sample would read the module to the left.
        assertEquals("01234\u001d840\u001d001\u001dHELLO",
                new MaxiCodeReader().decode(symbol(carrier(5), 9)).getText());
    }

    /** Mode 2 datawords: postcode 1234 padded to postcodeLength digits, country 840, service 001, then HELLO. */
    private static int[] carrier(int postcodeLength) {
        // The text starts at dataword 10; datawords 1-9 carry the header bits.
        int[] data = message(2, "         HELLO");
        // message filled datawords 1 to 9 with spaces (32); put only ORs bits in, so they are
        // zeroed first or the old values would spoil the header fields.
        Arrays.fill(data, 1, 10, 0);
        put(data, 1234, POSTCODE_BITS);
        // The postcode length takes six bits; carrier(5) makes the reader pad 1234 to the 01234
        // expected in the text.
        put(data, postcodeLength, 39, 40, 41, 42, 31, 32);
        // Country 840 and service 1 take ten bits each; the expected text shows the service as
        // 001.
        put(data, 840, 53, 54, 43, 44, 45, 46, 47, 48, 37, 38);
        put(data, 1, 55, 56, 57, 58, 59, 60, 49, 50, 51, 52);
        return data;
    }

    /** 94 datawords: the mode, then the text in code set A (capitals, digits, space), padded. */
    private static int[] message(int mode, String text) {
        int[] data = new int[94];
        // Every dataword the text does not reach keeps the fill value 33 as padding.
        Arrays.fill(data, 33);
        data[0] = mode;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Space maps to 32, digits '0' to '9' to 48 to 57, and capitals 'A' to 'Z' to 1 to 26,
            // so '4' gives 52 and 'H' gives 8; only these characters map correctly.
            data[i + 1] = c == ' ' ? 32 : c <= '9' ? c - '0' + 48 : c - 'A' + 1;
        }
        return data;
    }

    /** Writes value into 1-based bit numbers, highest bit first, 6 bits per codeword. */
    private static void put(int[] data, int value, int... bits) {
        for (int i = 0; i < bits.length; i++) {
            int bit = bits[i] - 1;
            // Shifts bind tighter than &, so this takes value bit (length-1-i) and places it at 5
            // - bit%6 of dataword bit/6. For carrier(5), bit number 42 takes bit 2 of 5, which is
            // 1, and sets bit 0 of dataword 6 (41/6 = 6, 5 - 41%6 = 0).
            data[bit / 6] |= (value >> bits.length - 1 - i & 1) << 5 - bit % 6;
        }
    }

    /** Adds the check words, inverts the flipped codewords and draws the modules, odd rows half a module right. */
    private static BinaryBitmap symbol(int[] data, int size, int... flipped) {
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] codewords = new int[144];
        // copyOf keeps datawords 0 to 9 and adds ten zero slots, which encode then fills with
        // check words.
        int[] primary = Arrays.copyOf(data, 20);
        encoder.encode(primary, 10);
        System.arraycopy(primary, 0, codewords, 0, 20);
        // Datawords 10 to 93 are split by parity into two halves of 42, each given 20 check words.
        // They are written back interleaved, so codeword 20+2j+half belongs to that half, and the
        // last index is 20+2×61+1 = 143.
        for (int half = 0; half < 2; half++) {
            int[] part = new int[62];
            for (int j = 0; j < 42; j++) {
                part[j] = data[10 + 2 * j + half];
            }
            encoder.encode(part, 20);
            for (int j = 0; j < 62; j++) {
                codewords[20 + 2 * j + half] = part[j];
            }
        }
        for (int i : flipped) {
            // XOR with 0x3f inverts all six bits, the worst damage one codeword can take, yet it
            // still counts as a single symbol error.
            codewords[i] ^= 0x3f;
        }
        // 32 by 35 module sizes leave room for 30 columns, 33 rows, the half-module shift and the
        // 7 px margin; at 10 px the last column ends at 7+290+5+10 = 312 of 320.
        BitMatrix matrix = new BitMatrix(32 * size, 35 * size);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                // Negative entries mark grid cells with no data bit, which stay unset.
                int bit = MaxiCodeTables.BIT_NUMBERS[y][x];
                if (bit >= 0 && (codewords[bit / 6] >> 5 - bit % 6 & 1) != 0) {
                    // Odd rows shift right by (size+1)/2 px, which is 5 at both 10 px and 9 px.
                    matrix.setRegion(7 + x * size + (y & 1) * (size + 1) / 2, 7 + y * size, size, size);
                }
            }
        }
        return bitmap(matrix);
    }

    private static BinaryBitmap bitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int[] pixels = new int[width * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Set bits become opaque black and clear bits opaque white, so the luminance source
            // sees only those two values.
            pixels[i] = matrix.get(i % width, i / width) ? 0xff000000 : 0xffffffff;
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, matrix.getHeight(), pixels)));
    }
}
