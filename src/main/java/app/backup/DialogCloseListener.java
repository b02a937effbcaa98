/*
 * Closes the AlertDialog it was built with when the attached view is clicked; mode 0, mode 1 and
 * every other value all call cancel on that dialog, so the mode does not change the result.
 */
package app.backup;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCloseListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogCloseListener(AlertDialog alertDialog, int i) {
        super();
        this.mode = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
            {
                AlertDialog dialog1 = this.dialog;
                dialog1.cancel();
                return;
            }
            case 1:
            {
                AlertDialog dialog2 = this.dialog;
                dialog2.cancel();
                return;
            }
            default:
            {
                AlertDialog dialog3 = this.dialog;
                dialog3.cancel();
                return;
            }
        }
    }
}
