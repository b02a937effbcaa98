// Stands in for the saved-state base under a second name: the same as ParcelableStateBase.
package state;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ParcelableStateBase;

public abstract class SavedStateBase extends ParcelableStateBase {
    public SavedStateBase(Parcelable superState) {
        super(superState);
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
