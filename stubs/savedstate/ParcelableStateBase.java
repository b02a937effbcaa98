// Stands in for the saved-state base that keeps the superclass state: hands on to the framework's AbsSavedState.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public abstract class ParcelableStateBase extends AbsSavedState {
    public ParcelableStateBase(Parcelable superState) {
        super(superState);
    }

    public ParcelableStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
