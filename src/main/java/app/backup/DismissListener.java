/*
 * Cancels the dialog that delivered the button click; the mode 0 branch and the default branch do
 * the same thing, and the clicked button index is ignored.
 */
package app.backup;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
            {
                dialogInterface.cancel();
                return;
            }
            default:
            {
                dialogInterface.cancel();
                return;
            }
        }
    }
}
