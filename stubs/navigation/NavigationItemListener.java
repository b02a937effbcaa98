// Stands in for the navigation view's item listener, in the form the drawer implements.
package navigation;

import android.view.MenuItem;

public interface NavigationItemListener {
    void onNavigationItemSelected(MenuItem item);
}
