/*
 * Handles the confirm button of a password dialog for restoring an encrypted backup. On click it
 * takes the trimmed password, stores it on the RvMain screen, closes the dialog, decrypts the
 * given bytes with it and checks the result with RvMain.verifyData. A passing check parses the
 * text into notes and opens the restore dialog, and a failing one shows a snackbar and a toast.
 * Each I/O or crypto exception is logged and shown in a SnackbarHelper snackbar that carries the
 * exception message.
 */
package app.backup;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.snackbar.SnackbarHelper;

import com.jalvetia.mynotes.rv.RvMain;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import ui.UiMessages;

public final class DecryptOnClickListener implements View.OnClickListener {
    public final TextInputEditText passwordInput;
    public final RvMain main;
    public final AlertDialog dialog;
    /**
     * Shared Kotlin holder that receives the decrypted string, so other code holding the same ref
     * can read it after this click.
     */
    public final Ref.ObjectRef resultRef;
    /**
     * Raw bytes of the backup; decryption and verification both use them together with the same
     * password.
     */
    public final byte[] key;

    public DecryptOnClickListener(TextInputEditText textInputEditText, RvMain rvMain, AlertDialog alertDialog, Ref.ObjectRef objectRef, byte[] bArr) {
        super();
        this.passwordInput = textInputEditText;
        this.main = rvMain;
        this.dialog = alertDialog;
        this.resultRef = objectRef;
        this.key = bArr;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        Ref.ObjectRef objectRef = this.resultRef;
        byte[] bArr = this.key;
        TextInputEditText textInputEditText = this.passwordInput;
        // The password must have more than 15 characters after trimming: "  abcdefghijklmnop "
        // trims to 16 and proceeds. Fifteen or fewer does nothing and leaves the dialog open.
        if (StringsKt.trim(String.valueOf(textInputEditText.getText())).toString().length() > 15) {
            String obj = StringsKt.trim(String.valueOf(textInputEditText.getText())).toString();
            RvMain rvMain = main;
            // Stored on the screen before decrypting so the key outlives this listener;
            // ShareOrSelectAllAction later reads rvMain.encryptionKey to share it.
            rvMain.encryptionKey = obj;

            try {
                // The dialog is closed first, inside the try, so it is gone whether decryption
                // succeeds or throws.
                alertDialog.cancel();
                // The result goes into the shared ref rather than a local so it stays reachable
                // outside this method.
                objectRef.element = RvMain.decryptData(bArr, rvMain.encryptionKey);
                String str = rvMain.TAG;
                // Verification is given the decrypted text, the same password and the original
                // encrypted bytes; only a true result leads to restoring.
                if (RvMain.verifyData((String) objectRef.element, rvMain.encryptionKey, bArr)) {
                    Log.i(str, "The encrypted data in the file hasn't changed");
                    // parseNotes turns the decrypted text into notes, which the restore dialog
                    // then offers for selection.
                    rvMain.showRestoreDialog(rvMain.parseNotes((String) objectRef.element));
                } else {
                    Log.e(str, "The encrypted data in the file has been changed");
                    // An indefinite snackbar stays until it is dismissed, while the toast adds a
                    // short-lived notice of the same outcome.
                    UiMessages.showSnackbar(rvMain, "The encrypted data in the file must been changed", Snackbar.LENGTH_INDEFINITE);
                    Toast.makeText(rvMain, "The encrypted data in the file has been changed", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // String concatenation and String.valueOf turn a null exception message into the
                // text "null" instead of throwing.
                Log.e(rvMain.TAG, "backupDatabaseToJSON: Error restoring the backup: " + e.getMessage());
                SnackbarHelper mSnackbar = new SnackbarHelper();
                View view2 = rvMain.findViewById(android.R.id.content);
                // The snackbar is attached to the activity's content view; the catches pass
                // ResetViewClickListener indexes 0 for I/O through 5 for bad padding.
                mSnackbar.showSnackbar(view2, rvMain, String.valueOf(e.getMessage()), null, new ResetViewClickListener(0), null);
                // Every catch repeats this show, updateButtons and registerCallback sequence on
                // its own new helper; only the log text and index differ.
                SnackbarHelper.updateButtons(mSnackbar);
                mSnackbar.registerCallback();
            } catch (NoSuchAlgorithmException e) {
                Log.e(rvMain.TAG, "backupDatabaseToJSON: Error decrypting backup: " + e.getMessage());
                SnackbarHelper mSnackbar2 = new SnackbarHelper();
                View view3 = rvMain.findViewById(android.R.id.content);
                mSnackbar2.showSnackbar(view3, rvMain, String.valueOf(e.getMessage()), null, new ResetViewClickListener(1), null);
                SnackbarHelper.updateButtons(mSnackbar2);
                mSnackbar2.registerCallback();
            } catch (NoSuchPaddingException e) {
                Log.e(rvMain.TAG, "backupDatabaseToJSON: Error decrypting backup: " + e.getMessage());
                SnackbarHelper mSnackbar3 = new SnackbarHelper();
                View view4 = rvMain.findViewById(android.R.id.content);
                mSnackbar3.showSnackbar(view4, rvMain, String.valueOf(e.getMessage()), null, new ResetViewClickListener(2), null);
                SnackbarHelper.updateButtons(mSnackbar3);
                mSnackbar3.registerCallback();
            } catch (InvalidKeyException e) {
                Log.e(rvMain.TAG, "backupDatabaseToJSON: Error decrypting backup: " + e.getMessage());
                SnackbarHelper mSnackbar4 = new SnackbarHelper();
                View view5 = rvMain.findViewById(android.R.id.content);
                mSnackbar4.showSnackbar(view5, rvMain, String.valueOf(e.getMessage()), null, new ResetViewClickListener(3), null);
                SnackbarHelper.updateButtons(mSnackbar4);
                mSnackbar4.registerCallback();
            } catch (IllegalBlockSizeException e) {
                Log.e(rvMain.TAG, "backupDatabaseToJSON: Error decrypting backup: " + e.getMessage());
                SnackbarHelper mSnackbar5 = new SnackbarHelper();
                View view6 = rvMain.findViewById(android.R.id.content);
                mSnackbar5.showSnackbar(view6, rvMain, String.valueOf(e.getMessage()), null, new ResetViewClickListener(4), null);
                SnackbarHelper.updateButtons(mSnackbar5);
                mSnackbar5.registerCallback();
            } catch (BadPaddingException e) {
                Log.e(rvMain.TAG, "backupDatabaseToJSON: Error decrypting backup: " + e.getMessage());
                SnackbarHelper mSnackbar6 = new SnackbarHelper();
                View view7 = rvMain.findViewById(android.R.id.content);
                mSnackbar6.showSnackbar(view7, rvMain, String.valueOf(e.getMessage()), null, new ResetViewClickListener(5), null);
                SnackbarHelper.updateButtons(mSnackbar6);
                mSnackbar6.registerCallback();
            }
        }
    }
}
