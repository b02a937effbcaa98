/*
 * Decodes a MaxiCode symbol from a binarized image through the ZXing Reader interface. The
 * two-argument decode does all the work in one pass. It finds the bounding box of every dark pixel
 * and samples a 30 by 33 module grid inside it. It then packs the modules into 144 six-bit
 * codewords through MaxiCodeTables.BIT_NUMBERS and corrects them with the CodewordCorrector built
 * in the constructor. Finally it turns the corrected datawords into text, with the mode in the low
 * four bits of the first codeword choosing both the correction layout and how the text is
 * assembled.
 */
package app.barcode.reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import correction.CodewordCorrector;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import maxicode.MaxiCodeTables;

public final class MaxiCodeReader implements Reader {
    /**
     * Empty array given as the result points, so no symbol corners are reported.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * Built once in the constructor and reused by every decode call.
     */
    public final CodewordCorrector decoder;

    @Override
    public final Result decode(BinaryBitmap bitmap) throws ChecksumException, FormatException, NotFoundException {
        // Delegates with null hints.
        return decode(bitmap, null);
    }

    @Override
    public final Result decode(BinaryBitmap bitmap, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        BitMatrix matrix = bitmap.getBlackMatrix();
        // Bounding box of all set bits
        int left = matrix.getWidth();
        int height = matrix.getHeight();
        // left starts at the width, top at the height, and right and bottom at -1, so the first
        // dark pixel moves all four; with no dark pixel right stays below left and the check
        // further down throws NotFoundException.
        int bottom = -1;
        int right = -1;
        int top = height;
        for (int y = 0; y < height; y++) {
            // getBitArray exposes the row as 32-pixel int words, bit i of word x32 being column
            // x32*32+i; getRow(y, null) allocates a fresh BitArray for each row, and all-zero
            // words are skipped.
            int[] row = matrix.getRow(y, null).getBitArray();
            for (int x32 = 0; x32 < matrix.getRowSize(); x32++) {
                int theBits = row[x32];
                if (theBits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // Column of bit 0 of this word.
                    int x = x32 << 5;
                    // Only a word that starts left of the current edge can lower it.
                    if (x < left) {
                        int bit;
                        // Shifting left by 31-bit keeps bits 0..bit, so the loop stops at the
                        // lowest set bit, e.g. a word 0b1000 gives bit 3; it ends because theBits
                        // is nonzero here.
                        for (bit = 0; theBits << 31 - bit == 0; bit++) {}
                        int candidate = x + bit;
                        if (candidate < left) {
                            left = candidate;
                        }
                    }
                    if (x + 31 > right) {
                        int bit;
                        // Mirrors the left scan from the top: the loop stops at the highest set
                        // bit, so 0b1000 again gives 3.
                        for (bit = 31; theBits >>> bit == 0; bit--) {}
                        int candidate = x + bit;
                        if (candidate > right) {
                            right = candidate;
                        }
                    }
                }
            }
        }
        int[] rectangle;
        // Example: dark columns 10 through 309 give a width of 300.
        if (right >= left && bottom >= top) {
            rectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
        } else {
            rectangle = null;
        }
        if (rectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int rectLeft = rectangle[0];
        int rectTop = rectangle[1];
        int rectWidth = rectangle[2];
        int rectHeight = rectangle[3];
        // Sample the 30x33 module grid; odd rows are shifted by half a module
        int[] bits = new int[33];
        for (int y = 0; y < 33; y++) {
            // Centre of module row y: with height 330 and top 0, row 0 maps to 165/33 = 5 and row
            // 1 to 495/33 = 15.
            int iy = (rectHeight / 2 + y * rectHeight) / 33 + rectTop;
            for (int x = 0; x < 30; x++) {
                int ix = rectWidth / 2 + x * rectWidth;
                // (y & 1) * rectWidth / 2 adds half a module on odd rows before dividing by 30;
                // with width 300 and left 0, column 0 samples x = 150/30 = 5 on even rows and x =
                // 300/30 = 10 on odd rows.
                if (matrix.get(((y & 1) * rectWidth / 2 + ix) / 30 + rectLeft, iy)) {
                    // x is below 30, so x / 32 is 0 and each row's modules fit in bits[y], bit x.
                    bits[x / 32 + y] |= 1 << (x & 0x1f);
                }
            }
        }
        CodewordCorrector corrector = this.decoder;
        corrector.getClass();
        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            // Each entry is the module's bit position in the codeword stream, or negative for
            // modules that are skipped; bit / 6 must stay below 144.
            int[] bitNumbers = MaxiCodeTables.BIT_NUMBERS[y];
            for (int x = 0; x < 30; x++) {
                int bit = bitNumbers[x];
                if (bit >= 0 && (bits[x / 32 + y] >>> (x & 0x1f) & 1) != 0) {
                    // Bits fill each six-bit codeword from its top end: bit 13 lands in codeword
                    // 13 / 6 = 2 with value 1 << (5 - 1) = 16.
                    codewords[bit / 6] |= (byte) (1 << 5 - bit % 6);
                }
            }
        }
        // This correction runs before the mode is read, because the mode comes from codeword 0.
        corrector.correctErrors(codewords, 0, 10, 10, 0);
        // Low four bits of the corrected first codeword.
        int mode = codewords[0] & 0xf;
        byte[] datawords;
        // Modes 2, 3 and 4 share one layout, mode 5 uses another, and any other mode throws
        // FormatException.
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode != 5) {
                throw FormatException.getFormatInstance();
            }
            // Mode 5 keeps 68 codewords from index 20, so it has 10 + 68 = 78 datawords; modes 2
            // to 4 keep 84, so they have 10 + 84 = 94.
            corrector.correctErrors(codewords, 20, 68, 56, 1);
            corrector.correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        } else {
            corrector.correctErrors(codewords, 20, 84, 40, 1);
            corrector.correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        }
        // Datawords are codewords 0 to 9 followed by the run starting at index 20; codewords 10 to
        // 19 are not copied.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        StringBuilder builder = new StringBuilder(144);
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    // Text starts after dataword 0, which holds the mode; 1 + 77 and 1 + 93 reach
                    // the ends of the 78- and 94-dataword arrays.
                    builder.append(MaxiCodeTables.getMessage(datawords, 1, 77));
                }
            } else {
                builder.append(MaxiCodeTables.getMessage(datawords, 1, 93));
            }
        } else {
            // Structured carrier message: postcode, country and service class come first
            String postcode;
            if (mode == 2) {
                // The thirty dataword bits, read in the order listed, form the numeric postcode.
                int postcodeValue = MaxiCodeTables.getInt(datawords,
                        new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
                        18, 7, 8, 9, 10, 11, 12, 1, 2});
                // The postcode is zero-padded to a length read from the symbol; a length above 10
                // is a FormatException.
                int postcodeLength = MaxiCodeTables.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32});
                if (postcodeLength > 10) {
                    throw FormatException.getFormatInstance();
                }
                // The pattern holds postcodeLength zeros, so value 1234 with length 5 prints as
                // 01234.
                postcode = new DecimalFormat("0000000000".substring(0, postcodeLength))
                        .format(postcodeValue);
            } else {
                String[] sets = MaxiCodeTables.CHARACTER_SETS;
                // Each six-bit value indexes the first character set, which yields a six-character
                // postcode.
                postcode = String.valueOf(new char[]{sets[0].charAt(MaxiCodeTables.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32})),
                        sets[0].charAt(MaxiCodeTables.getInt(datawords, new byte[]{33, 34, 35, 36, 25, 26})),
                        sets[0].charAt(MaxiCodeTables.getInt(datawords, new byte[]{27, 28, 29, 30, 19, 20})),
                        sets[0].charAt(MaxiCodeTables.getInt(datawords, new byte[]{21, 22, 23, 24, 13, 14})),
                        sets[0].charAt(MaxiCodeTables.getInt(datawords, new byte[]{15, 16, 17, 18, 7, 8})),
                        sets[0].charAt(MaxiCodeTables.getInt(datawords, new byte[]{9, 10, 11, 12, 1, 2}))});
            }
            NumberFormat format = new DecimalFormat("000");
            // Country and service are ten-bit numbers printed with at least three digits, e.g. 7
            // becomes 007.
            String country = format.format(MaxiCodeTables.getInt(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = format.format(MaxiCodeTables.getInt(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            builder.append(MaxiCodeTables.getMessage(datawords, 10, 84));
            // The header [)> RS 01 GS is seven characters, so index 9 is two characters past it;
            // when the header is absent the three GS-separated fields become a prefix instead.
            if (builder.toString().startsWith("[)>\u001e01\u001d")) {
                builder.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            } else {
                builder.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            }
        }
        String text = builder.toString();
        // The mode number is reported as the error-correction level metadata.
        String ecLevel = String.valueOf(mode);
        // The corrected datawords are returned as the raw bytes of the result.
        Result result = new Result(text, datawords, MaxiCodeReader.NO_POINTS, BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public final void reset() {
    }

    public MaxiCodeReader() {
        this.decoder = new CodewordCorrector(2);
    }
}
