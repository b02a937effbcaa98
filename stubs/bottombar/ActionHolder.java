// Stands in for the snackbar that SnackbarHelper builds, with its layout and callbacks in reach: hands on to material's Snackbar.
package bottombar;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public final class ActionHolder {
    public final Snackbar snackbar;
    public final ViewGroup layout;
    public List<BaseTransientBottomBar.BaseCallback<Snackbar>> callbacks;

    private ActionHolder(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.layout = (ViewGroup) snackbar.getView();
    }

    public static ActionHolder make(View view, CharSequence text, int duration) {
        return new ActionHolder(Snackbar.make(view, text, duration));
    }

    public void show() {
        if (callbacks != null) {
            for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : callbacks) {
                snackbar.addCallback(callback);
            }
        }
        snackbar.show();
    }

    /**
     * Hides the bar. The material bar keeps its event dispatch to itself, so the callbacks hear
     * DISMISS_EVENT_MANUAL whatever event is given.
     */
    public void dismiss(int event) {
        snackbar.dismiss();
    }
}
