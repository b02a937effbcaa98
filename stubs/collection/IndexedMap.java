// Stands in for the collection library's array map: keys sorted by hash in hashes, each key and its value side by side in entries.
package collection;

import java.util.Arrays;
import java.util.Objects;

public final class IndexedMap {
    public int[] hashes;
    public Object[] entries;
    public int size;

    public IndexedMap() {
        this(0);
    }

    public IndexedMap(int capacity) {
        if (capacity == 0) {
            hashes = EmptyArrays.EMPTY_HASHES;
            entries = EmptyArrays.EMPTY_ENTRIES;
        } else {
            allocArrays(capacity);
        }
    }

    public void allocArrays(int capacity) {
        hashes = new int[capacity];
        entries = new Object[capacity << 1];
    }

    public Object keyAt(int index) {
        return entries[index << 1];
    }

    public Object valueAt(int index) {
        return entries[(index << 1) + 1];
    }

    /** Replaces the value of a key already held, else inserts the key in hash order. */
    public Object put(Object key, Object value) {
        int hash = key == null ? 0 : key.hashCode();
        int index = Arrays.binarySearch(hashes, 0, size, hash);
        if (index >= 0) {
            int first = index;
            while (first > 0 && hashes[first - 1] == hash) {
                first--;
            }
            for (index = first; index < size && hashes[index] == hash; index++) {
                if (Objects.equals(key, entries[index << 1])) {
                    Object old = entries[(index << 1) + 1];
                    entries[(index << 1) + 1] = value;
                    return old;
                }
            }
        } else {
            index = ~index;
        }
        if (size == hashes.length) {
            int[] oldHashes = hashes;
            Object[] oldEntries = entries;
            // From four entries on this grows by half, so 4 becomes 6, where SimpleArrayMap first
            // steps from 4 up to 8.
            allocArrays(size < 4 ? 4 : size + (size >> 1));
            System.arraycopy(oldHashes, 0, hashes, 0, size);
            System.arraycopy(oldEntries, 0, entries, 0, size << 1);
        }
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(entries, index << 1, entries, (index + 1) << 1, (size - index) << 1);
        hashes[index] = hash;
        entries[index << 1] = key;
        entries[(index << 1) + 1] = value;
        size++;
        return null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            text.append(i > 0 ? ", " : "").append(keyAt(i)).append('=').append(valueAt(i));
        }
        return text.append('}').toString();
    }
}
