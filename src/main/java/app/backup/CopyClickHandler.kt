/*
 * Click listener for RvMain. Id 0 puts main.encryptionKeyBase64 on the clipboard as a plain-text
 * clip labelled "keyBase64" and repeats the value in a short toast. Any other id starts
 * ExportCoroutine on the IO dispatcher.
 */
package app.backup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.jalvetia.mynotes.rv.RvMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopyClickHandler(val main: RvMain, val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clip = ClipData.newPlainText("keyBase64", main.encryptionKeyBase64)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(
                    main,
                    "Text copied to clipboard: " + main.encryptionKeyBase64,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            else -> {
                // Each click creates a fresh scope that is not tied to main, and invokeSuspend is
                // called directly with Unit and a null continuation.
                CoroutineScope(Dispatchers.IO).launch {
                    ExportCoroutine(main, null).invokeSuspend(Unit)
                }
            }
        }
    }
}
