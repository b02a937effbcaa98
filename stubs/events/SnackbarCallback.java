// Stands in for the helper's snackbar callback: once its bar is gone, the helper's shared views are let go.
package events;

import app.snackbar.SnackbarHelper;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final int kind;
    public final SnackbarHelper helper;

    public SnackbarCallback(int kind, SnackbarHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onDismissed(Snackbar bar, int event) {
        if (SnackbarHelper.snackbar != null && SnackbarHelper.snackbar.snackbar == bar) {
            SnackbarHelper.snackbar = null;
            SnackbarHelper.snackbarLayout = null;
            SnackbarHelper.messageView = null;
            SnackbarHelper.dismissButton = null;
            SnackbarHelper.undoButton = null;
        }
    }
}
