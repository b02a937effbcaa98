/*
 * A one-argument function whose id decides how the value is read. Id 0 takes the value as the new
 * note list, stores it on main and on its adapter, and redraws. Any other id takes the value as a
 * View, copies the encryption key to the clipboard with a toast, then clears SnackbarHelper's
 * shared views and dismisses its snackbar.
 */
package app.backup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import com.jalvetia.mynotes.rv.RvMain
import data.notes.Note
import app.snackbar.SnackbarHelper
import java.util.NoSuchElementException

class ListUpdateHandler(val main: RvMain, val id: Int) : Function1<Any, Unit> {

    override fun invoke(value: Any): Unit {
        when (this.id) {
            0 -> {
                // The cast is unchecked, so a list of another element type only fails later, when
                // an element is read as a Note.
                val notes = value as List<Note>
                Log.d(this.main.TAG, "onCreate: " + notes.size)
                this.main.notes = notes
                // main and its adapter keep the same list reference, and notifyDataSetChanged then
                // rebinds every row.
                this.main.getNotesAdapter().notes = notes
                this.main.getNotesAdapter().notifyDataSetChanged()
                if (!notes.isEmpty()) {
                    val lastIndex = if (notes.isEmpty()) {
                        throw NoSuchElementException("List is empty.")
                    } else {
                        notes.size - 1
                    }
                    val lastId = notes.get(lastIndex).id
                }
            }

            else -> {
                // The cast only serves as a check: a value that is not a View throws
                // ClassCastException here.
                value as View
                val clipboard =
                    this.main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clip = ClipData.newPlainText("keyBase64", this.main.encryptionKeyBase64)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(
                    this.main,
                    "Text copied to clipboard: " + this.main.encryptionKeyBase64,
                    Toast.LENGTH_SHORT
                ).show()

                // Views are removed from the layout before the static references are nulled, so
                // the helper keeps no stale views. The snackbar is read after that and dismissed
                // with 3.
                val snackbarLayout = SnackbarHelper.snackbarLayout
                snackbarLayout?.removeAllViews()
                SnackbarHelper.messageView = null
                SnackbarHelper.dismissButton = null
                SnackbarHelper.undoButton = null
                SnackbarHelper.snackbarLayout = null
                val snackbar = SnackbarHelper.snackbar
                snackbar?.dismiss(3)
            }
        }
    }
}
