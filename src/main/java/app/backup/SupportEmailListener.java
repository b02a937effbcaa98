/*
 * Dialog button handler that opens an email chooser with a fixed support recipient and the app's
 * support subject string, then cancels the dialog. Both modes build the same intent; they differ
 * only in which reference supplies the string and starts the activity.
 */
package app.backup;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.app.NavigationDrawer;
import com.jalvetia.mynotes.rv.RvMain;

public final class SupportEmailListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final NavigationDrawer drawer;

    public SupportEmailListener(NavigationDrawer navigationDrawer, int i) {
        super();
        this.mode = i;
        this.drawer = navigationDrawer;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
            {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@notes.example"});
                // Mode 0 requires the drawer to be an RvMain instance; otherwise this cast throws
                // ClassCastException.
                RvMain rvMain = (RvMain) this.drawer;
                intent.putExtra("android.intent.extra.SUBJECT", rvMain.getString(R.string.support_mail_subject));
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                intent.setType("message/rfc822");
                rvMain.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                // The dialog is cancelled once startActivity returns, whichever app is then
                // picked.
                dialogInterface.cancel();
                return;
            }
            default:
            {
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"support@notes.example"});
                NavigationDrawer navigationDrawer = this.drawer;
                intent2.putExtra("android.intent.extra.SUBJECT", navigationDrawer.getString(R.string.support_mail_subject));
                intent2.setType("message/rfc822");
                navigationDrawer.startActivity(Intent.createChooser(intent2, "Choose an Email client :"));
                dialogInterface.cancel();
                return;
            }
        }
    }
}
