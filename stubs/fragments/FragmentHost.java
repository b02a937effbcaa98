// Stands in for the fragment host of an activity: its fragment manager.
package fragments;

import androidx.fragment.app.FragmentActivity;

public final class FragmentHost {
    public final FragmentRegistry fragmentManager;

    public FragmentHost(FragmentActivity activity) {
        this.fragmentManager = new FragmentRegistry(this, activity);
    }
}
