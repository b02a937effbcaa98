// Stands in for the fragment manager of a host: hands on to the activity's support FragmentManager.
package fragments;

import androidx.fragment.app.FragmentActivity;

public final class FragmentRegistry {
    public final FragmentHost host;
    private final FragmentActivity activity;

    public FragmentRegistry(FragmentHost host, FragmentActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    public boolean executePendingTransactions() {
        return activity.getSupportFragmentManager().executePendingTransactions();
    }
}
