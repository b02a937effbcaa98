/*
 * Tears down the current SnackbarHelper snackbar on a long press. It clears the layout's child
 * views and nulls the static view references, then dismisses the snackbar with code 3 if one
 * exists.
 */
package app.backup;

import android.view.View;
import android.view.ViewGroup;

import app.snackbar.SnackbarHelper;

import bottombar.ActionHolder;

public final class ResetLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        ViewGroup viewGroup = SnackbarHelper.snackbarLayout;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        SnackbarHelper.messageView = null;
        SnackbarHelper.dismissButton = null;
        SnackbarHelper.undoButton = null;
        SnackbarHelper.snackbarLayout = null;
        ActionHolder actionController = SnackbarHelper.snackbar;
        if (actionController != null) {
            actionController.dismiss(3);
            // The long press is reported as consumed whether or not a snackbar was showing.
            return true;
        }
        return true;
    }
}
