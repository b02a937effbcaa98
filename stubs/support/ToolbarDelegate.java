// Stands in for the drawer toggle's toolbar delegate: hands on to the toolbar.
package support;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarDelegate {
    public final Toolbar toolbar;

    public ToolbarDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setNavigationContentDescription(int resId) {
        // A zero id clears the description here, unlike the drawer toggle's toolbar delegate,
        // which restores the toolbar's default description.
        toolbar.setNavigationContentDescription(resId);
    }
}
