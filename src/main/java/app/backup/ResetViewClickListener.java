package app.backup;

import android.view.View;
import android.view.ViewGroup;

import actions.ActionController;
import app.snackbar.SnackbarHelper;

/**
 * Types 0 to 5 all run the same teardown below. Any other type returns without doing anything.
 */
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
        // Children are removed before the static references are nulled, because afterwards the
        // container can no longer be reached.
        ViewGroup container = SnackbarHelper.container;
        if (container != null) {
            container.removeAllViews();
        }
        SnackbarHelper.contentView = null;
        SnackbarHelper.messageText = null;
        SnackbarHelper.actionText = null;
        SnackbarHelper.container = null;

        ActionController c = SnackbarHelper.snackbar;
        if(c != null){
            c.setState(3);
        }

    }
}
