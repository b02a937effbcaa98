// Stands in for the coordinator's parcel creator: kind 13 reads a SparseSavedState back.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import widget.coordinator.SparseSavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator<SparseSavedState> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SparseSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SparseSavedState(source, loader);
    }

    @Override
    public SparseSavedState createFromParcel(Parcel source) {
        return new SparseSavedState(source, null);
    }

    @Override
    public SparseSavedState[] newArray(int size) {
        return new SparseSavedState[size];
    }
}
