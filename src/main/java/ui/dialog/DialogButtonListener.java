/*
 * Click handler for MessageDialog's two buttons. buttonIndex 0 sends the click to the dialog's
 * positive listener, and any other index sends it to the negative listener, passing the dialog
 * itself.
 */
package ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final int buttonIndex;

    public DialogButtonListener(MessageDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {
        switch (buttonIndex) {
            case 0:
                DialogInterface.OnClickListener positiveListener = dialog.positiveListener;
                // checkNotNull throws when the listener field is null at click time, because the
                // field is read here and not when this handler was attached.
                Intrinsics.checkNotNull(positiveListener);
                // Callers can tell the buttons apart by the `which` argument.
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                break;
            default:
                DialogInterface.OnClickListener negativeListener = dialog.negativeListener;
                Intrinsics.checkNotNull(negativeListener);
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                break;
        }
    }
}
