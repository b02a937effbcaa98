// Stands in for the collection library's shared empty arrays.
package collection;

public final class EmptyArrays {
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_ENTRIES = new Object[0];
}
