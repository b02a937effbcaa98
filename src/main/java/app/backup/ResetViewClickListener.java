/*
 * Click listener that tears down the shared snackbar held in SnackbarHelper's static fields. It
 * empties the snackbar layout, drops the message, dismiss and undo view references, and dismisses
 * the current snackbar. Types 0 to 5 all take this path; any other type does nothing.
 */
package app.backup;

import android.view.View;
import android.view.ViewGroup;

import bottombar.ActionHolder;
import app.snackbar.SnackbarHelper;

public final class ResetViewClickListener implements View.OnClickListener {

    public final int type;

    public ResetViewClickListener(final int t) {
        this.type = t;
    }

    private void noOp(View view) {}

    @Override
    public void onClick(View view) {

        switch(type) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                break;
            }
            case 5: {
                break;
            }
            default: {
                return;
            }
        }
        // The views are removed while the layout reference is still held, before the fields are
        // nulled below.
        ViewGroup container = SnackbarHelper.snackbarLayout;
        if (container != null) {
            container.removeAllViews();
        }
        SnackbarHelper.messageView = null;
        SnackbarHelper.dismissButton = null;
        SnackbarHelper.undoButton = null;
        SnackbarHelper.snackbarLayout = null;

        // The snackbar field itself is not cleared, so a later click dismisses the same instance
        // again.
        ActionHolder c = SnackbarHelper.snackbar;
        if(c != null){
            c.dismiss(3);
        }

    }
}
