/*
 * Reacts to the backup encryption switch. Turning it on sets the activity's encryptBackup flag,
 * generates a fresh AES key, and stores it on the activity both as a SecretKey and as Base64 text.
 * It then shows that text with a copy action, a QR code of the same text, and a hint. Turning it
 * off clears the flag and hides those three views. The switch, views and activity are all fixed at
 * construction.
 */
package app.backup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.rv.RvMain;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import qrcode.QrEncoder;

public final class BackupEncryptListener implements CompoundButton.OnCheckedChangeListener {

    public final RvMain activity;


    public final SwitchCompat switchView;
    public final TextView keyText;
    public final ImageView qrImage;

    public final TextView hintText;

    public BackupEncryptListener(final SwitchCompat s, final RvMain a, final TextView txt, final ImageView qr, final TextView hint) {
        this.switchView = s;
        this.activity = a;
        this.keyText = txt;
        this.qrImage = qr;
        this.hintText = hint;
    }

    @Override
    public void onCheckedChanged(CompoundButton sw, boolean checked) {
        try {
            SwitchCompat s = this.switchView;
            TextView txt = this.keyText;
            ImageView qr = this.qrImage;

            TextView hint = this.hintText;

            RvMain a = this.activity;

            if(checked) {
                s.setText("Backup will be encrypted");

                // mark that encryption is needed
                a.encryptBackup = true;

                // A new key is made every time the switch turns on, so a key copied earlier no
                // longer matches once the switch is toggled off and on again.
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256); // Initialize with a 256-bit key size

                SecretKey tmp = keyGenerator.generateKey();
                a.ENCRYPTION_KEY = tmp;

                // encode it to base64 and display it
                a.encryptionKeyBase64 = Base64.encodeToString(tmp.getEncoded(), Base64.DEFAULT);

                // Base64.DEFAULT appends a line break, so the 32-byte key shows as 44 characters
                // followed by a newline, and that newline is also part of the text encoded into
                // the QR code below.
                txt.setText("Copy the encryption key:\n\n" + a.encryptionKeyBase64);
                // A new click handler is attached each time the switch turns on, replacing the
                // previous one on the same view.
                txt.setOnClickListener(new CopyClickHandler(a, 0));

                txt.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.copy_icon, 0);
                txt.setCompoundDrawablePadding(32);


                // display the key in the form of a QR code

                try {
                    // make a QR code
                    BarcodeFormat format = BarcodeFormat.QR_CODE;
                    QrEncoder qrEncoder = new QrEncoder(3);

                    BitMatrix bitGrid = qrEncoder.encode(a.encryptionKeyBase64, format);

                    int width = bitGrid.getWidth();
                    int height = bitGrid.getHeight();
                    int[] pixels = new int[width * height];

                    // Fills the pixels row by row: module (x, y) lands at index y*width + x, so in
                    // a 25-wide grid the module at x=3, y=2 goes to index 53. setPixels below uses
                    // width as the stride to read them back the same way.
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            pixels[offset + x] = bitGrid.get(x, y) ? Color.BLACK : Color.WHITE;
                        }
                    }

                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    qr.setImageBitmap(bitmap);
                }
                catch(WriterException ie) {
                    // If encoding fails, the image view keeps whatever bitmap it already had, yet
                    // it is still made visible below.
                    ie.printStackTrace();
                }
                qr.setVisibility(View.VISIBLE);
                txt.setVisibility(View.VISIBLE);

                hint.setVisibility(View.VISIBLE);
            }
            else {
                // Only the flag is reset here; ENCRYPTION_KEY and encryptionKeyBase64 keep their
                // last values until the switch is turned on again and they are replaced.
                a.encryptBackup = false;
                s.setText("Toggle to encrypt the Backup");


                qr.setVisibility(View.GONE);
                txt.setVisibility(View.GONE);
                hint.setVisibility(View.GONE);
            }
        } catch (Throwable thrown) {
            // Every Throwable from the block is rethrown as is, including checked ones from
            // KeyGenerator.getInstance. The throw keyword only satisfies the compiler, since
            // rethrow never returns.
            throw rethrow(thrown);
        }

    }

    // rethrows any exception, checked or not, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
