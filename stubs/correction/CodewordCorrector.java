// Stands in for the MaxiCode codeword corrector: hands on to zxing's MaxiCode decoder, which corrects all, the even or the odd codewords.
package correction;

import com.google.zxing.ChecksumException;
import com.google.zxing.maxicode.decoder.Decoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CodewordCorrector {
    private static final Method CORRECT_ERRORS = correctErrorsMethod();

    private final Decoder decoder;

    /** @param kind 2, MaxiCode's Reed-Solomon over GF(64), is the only kind */
    public CodewordCorrector(int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown corrector kind " + kind);
        }
        decoder = new Decoder();
    }

    /** Corrects the data codewords from start in place; mode 0 takes all codewords, 1 the even and 2 the odd ones. */
    public void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode)
            throws ChecksumException {
        try {
            CORRECT_ERRORS.invoke(decoder, codewordBytes, start, dataCodewords, ecCodewords, mode);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof ChecksumException) {
                throw (ChecksumException) cause;
            }
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method correctErrorsMethod() {
        try {
            Method method = Decoder.class.getDeclaredMethod("correctErrors",
                    byte[].class, int.class, int.class, int.class, int.class);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("zxing's MaxiCode Decoder has no correctErrors", e);
        }
    }
}
