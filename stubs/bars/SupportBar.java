// Stands in for the support action bar under the names the code calls: hands on to appcompat's ActionBar.
package bars;

import androidx.appcompat.app.ActionBar;

public final class SupportBar {
    private final ActionBar bar;

    public SupportBar(ActionBar bar) {
        this.bar = bar;
    }

    public void showHome() {
        bar.setDisplayShowHomeEnabled(true);
    }

    public void setHomeAsUp(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void enableHomeButton() {
        bar.setHomeButtonEnabled(true);
    }
}
