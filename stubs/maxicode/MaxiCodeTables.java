// Stands in for the MaxiCode tables: hands on to zxing's MaxiCode decoder for the module bit numbers, the character sets and the bit and message readers.
package maxicode;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MaxiCodeTables {
    private static final String DECODER = "com.google.zxing.maxicode.decoder.";
    private static final String PARSER = "DecodedBitStreamParser";

    /** Bit number (0-based, 6 per codeword) of each module by row and column; -1 for unused modules. */
    public static final int[][] BIT_NUMBERS = (int[][]) staticField("BitMatrixParser", "BITNR");
    /** The code sets A to E, one character (or shift, latch, NS and PAD mark) per codeword value. */
    public static final String[] CHARACTER_SETS = (String[]) staticField(PARSER, "SETS");

    private static final Method GET_INT = member(PARSER, "getInt", byte[].class, byte[].class);
    private static final Method GET_MESSAGE = member(PARSER, "getMessage", byte[].class, int.class, int.class);

    /** Reads the given 1-based bit numbers as one number, first bit highest. */
    public static int getInt(byte[] bytes, byte[] x) {
        return (Integer) call(GET_INT, bytes, x);
    }

    /** Decodes len codewords from start through the shifts and latches of the code sets. */
    public static String getMessage(byte[] bytes, int start, int len) {
        return (String) call(GET_MESSAGE, bytes, start, len);
    }

    private static Object staticField(String className, String name) {
        try {
            Field field = Class.forName(DECODER + className).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("zxing has no MaxiCode " + className + "." + name, e);
        }
    }

    private static Method member(String className, String name, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName(DECODER + className).getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("zxing has no MaxiCode " + className + "." + name, e);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
