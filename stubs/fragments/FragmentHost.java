// Stands in for the fragment host of an activity: its context and fragment manager.
package fragments;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class FragmentHost {
    public final Context context;
    public final FragmentRegistry fragmentManager;

    public FragmentHost(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = new FragmentRegistry(this, activity);
    }
}
