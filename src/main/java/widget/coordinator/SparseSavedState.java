/*
 * Saved view state that holds child states in a SparseArray keyed by int. writeToParcel writes the
 * superclass state, then the count, the keys and the Parcelable values, and the parcel constructor
 * reads them back in that same order.
 */
package widget.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.AbsSavedState;

public final class SparseSavedState extends AbsSavedState {
    public static final Creator<SparseSavedState> CREATOR = new parcel.ParcelCreator(13);
    public SparseArray childStates;

    public SparseSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int size = source.readInt();
        int[] keys = new int[size];
        source.readIntArray(keys);
        Parcelable[] values = source.readParcelableArray(loader);
        childStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            // keyAt returns keys in ascending order when writing, so these appends arrive already
            // sorted.
            childStates.append(keys[i], values[i]);
        }
    }

    public SparseSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null childStates, as left by the superState constructor, is written as size 0 with
        // empty arrays.
        int size = childStates != null ? childStates.size() : 0;
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = childStates.keyAt(i);
            values[i] = (Parcelable) childStates.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }
}
