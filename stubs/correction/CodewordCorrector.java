// Stands in for zxing's MaxiCode decoder error correction: Reed-Solomon over GF(64) on all, the even or the odd codewords.
package correction;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class CodewordCorrector {
    private final ReedSolomonDecoder rsDecoder;

    /** @param kind 2, MaxiCode's Reed-Solomon over GF(64), is the only kind */
    public CodewordCorrector(int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown corrector kind " + kind);
        }
        rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    /**
     * Corrects the data codewords from start in place; mode 0 takes all codewords, 1 the even and 2 the odd
     * ones (counted from start), each half with half the check words.
     */
    public void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode)
            throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;
        int divisor = mode == 0 ? 1 : 2;
        int[] codewordsInts = new int[codewords / divisor];
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
            }
        }
        try {
            rsDecoder.decode(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance(e);
        }
        // Only the data codewords are copied back; errors in the check words do not matter.
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }
    }
}
