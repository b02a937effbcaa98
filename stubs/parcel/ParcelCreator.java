// Stands in for the saved states' parcel creator: the kind names the state it reads back, 13 a SparseSavedState and 8 an ExtendableSavedState.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import state.ExtendableSavedState;
import widget.coordinator.SparseSavedState;

public class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        if (kind != 8 && kind != 13) {
            throw new IllegalArgumentException("No saved state of kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return kind == 13 ? new SparseSavedState(source, loader) : new ExtendableSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 13 ? new SparseSavedState[size] : new ExtendableSavedState[size];
    }
}
