/*
 * Shows a title, a message and up to two buttons, filled from public fields that onCreate reads
 * when the dialog is first created. Callers therefore set the fields before showing it, because
 * later changes do not reach the views. A null button text hides that button, and a click on a
 * visible button goes through DialogButtonListener to the matching listener.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.app.NavigationDrawer;

public final class MessageDialog extends Dialog {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public MessageDialog(NavigationDrawer dashboardActivity) {
        super(dashboardActivity);
        setContentView(R.layout.dialog_message);
        // Neither the back key nor a touch outside the dialog dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView textViewTitle = findViewById(R.id.dialogTitle);
        TextView textViewMessage = findViewById(R.id.message);
        Button buttonPositive = findViewById(R.id.buttonPositive);
        Button buttonNegative = findViewById(R.id.buttonNegative);

        textViewTitle.setText(title);
        textViewMessage.setText(message);
        String text = positiveText;
        if (text != null) {
            buttonPositive.setText(text);
            // A button with text but no listener is still shown, but clicking it does nothing
            // here.
            if (positiveListener != null) {
                buttonPositive.setOnClickListener(new DialogButtonListener(this, 0));
            }
        } else {
            buttonPositive.setVisibility(View.GONE);
        }
        String text2 = negativeText;
        if (text2 != null) {
            buttonNegative.setText(text2);
            if (negativeListener != null) {
                buttonNegative.setOnClickListener(new DialogButtonListener(this, 1));
            }
        } else {
            buttonNegative.setVisibility(View.GONE);
        }
    }

}
