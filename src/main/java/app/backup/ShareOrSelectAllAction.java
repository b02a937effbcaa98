/*
 * Kotlin function object with two behaviours picked by mode. Mode 0 shares the current encryption
 * key and a file name as plain text through a chooser, then tears down the SnackbarHelper
 * snackbar. Every other mode syncs a select-all checkbox with a selection list.
 */
package app.backup;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.snackbar.SnackbarHelper;

import bottombar.ActionHolder;

import com.jalvetia.mynotes.rv.RvMain;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareOrSelectAllAction implements Function1 {
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;

    public ShareOrSelectAllAction(Object obj, int i, Object obj2) {
        this.mode = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 returns inside the switch; any other mode falls through to the list handling
        // after it.
        switch (this.mode) {
            case 0:
                View view = (View) obj;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                RvMain rvMain = (RvMain) this.firstArg;
                String str = rvMain.encryptionKey;
                // The shared text joins the file name from secondArg with the key stored on the
                // screen by DecryptOnClickListener.
                intent.putExtra("android.intent.extra.TEXT", "The encryption key for the file '" + ((String) this.secondArg) + "' is '" + str + "'");
                intent.setType("text/plain");
                Intent createChooser = Intent.createChooser(intent, "Share using");
                rvMain.startActivity(createChooser);
                // Same teardown as ResetLongClickListener: clear the layout, drop the static
                // views, then dismiss with code 3.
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
                }
                return Unit.INSTANCE;
        }
        List list = (List) obj;
        // A null or empty list leaves the checkbox untouched.
        if (list != null && !list.isEmpty()) {
            // Only sizes are compared with the full list in firstArg. With 4 notes, 4 selected
            // checks the box and labels it "UnSelect All"; 3 selected unchecks it.
            if (list.size() == ((List) this.firstArg).size()) {
                CheckBox checkBox = (CheckBox) this.secondArg;
                checkBox.setChecked(true);
                checkBox.setText("UnSelect All");
            } else {
                CheckBox checkBox2 = (CheckBox) this.secondArg;
                checkBox2.setChecked(false);
                checkBox2.setText("Select All");
            }
        }
        return Unit.INSTANCE;
    }
}
