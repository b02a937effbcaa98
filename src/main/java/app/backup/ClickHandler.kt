/*
 * Dispatches a click to one of four behaviours chosen by id, with source and target cast to
 * whatever that branch expects. Id 0 handles a tap on a note row in RvMain. Id 1 pastes plain
 * clipboard text into an input field. Id 2 makes a CheckBox select or clear every note in a
 * NotesAdapter. Any other id forwards the click to target and then dismisses an ActionHolder. A
 * source or target of the wrong type makes the cast throw ClassCastException.
 */
package app.backup

import android.content.ClipboardManager
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CheckBox
import bottombar.ActionHolder
import com.jalvetia.mynotes.activity.EditNote
import com.jalvetia.mynotes.rv.RvMain
import com.google.android.material.textfield.TextInputEditText

/**
 * id is fixed at construction, so one instance always runs the same branch. source and target are
 * untyped, and each branch casts them itself.
 */
class ClickHandler(
    val source: Any?,
    val id: Int,
    val target: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val holder = target as NoteListViewHolder
                // adapterPosition indexes getCurrentNotes(), so the click acts on whatever note is
                // listed at that row now.
                val adapterPosition = holder.getAdapterPosition()
                val view = source as RvMain

                // Outside selection mode nothing happens. Inside it, an active actionMode toggles
                // the row, and otherwise the row's note id is sent to EditNote as the NOTE_ID
                // extra.
                if (view.isSelectionMode) {
                    if (view.actionMode != null) {
                        view.toggleSelection(adapterPosition)
                    } else {
                        val intent = Intent(view, EditNote::class.java)
                        intent.putExtra("NOTE_ID", view.getCurrentNotes().get(adapterPosition).id)
                        Log.d(view.TAG, "onItemClick: " + view.getCurrentNotes().get(adapterPosition).id)
                        view.startActivity(intent)
                    }
                }
            }

            1 -> {
                // Only a primary clip described as text/plain is pasted, and the text goes into
                // the TextInputEditText given as target.
                val clipboard = (source as RvMain).getSystemService("clipboard") as ClipboardManager
                if (clipboard.hasPrimaryClip()) {
                    val description = clipboard.getPrimaryClipDescription()
                    if (description != null && description.hasMimeType("text/plain")) {
                        val primaryClip = clipboard.getPrimaryClip()
                        // If the clip has no item or no text, charSequence is null and nothing is pasted.
                        val charSequence = primaryClip?.getItemAt(0)?.getText()
                        val pasteText = charSequence?.toString() ?: return
                        val editText = target as TextInputEditText
                        editText.setText(pasteText)
                        // Puts the cursor after the pasted text; pasting "abc" leaves the
                        // selection at 3.
                        editText.setSelection(editText.length())
                        editText.requestFocus()
                    }
                }
            }

            2 -> {
                val checkBox = source as CheckBox
                val isChecked = checkBox.isChecked()
                val adapter = target as NotesAdapter
                // selectedNotes is changed in place, so the adapter sees the change without
                // reassignment. Checked copies all of adapter.notes into it, and unchecked empties
                // it.
                val selectedNotes = adapter.selectedNotes
                if (isChecked) {
                    selectedNotes.clear()
                    selectedNotes.addAll(adapter.notes)
                } else {
                    selectedNotes.clear()
                }
                // A full refresh rebinds every row, since any number of rows may have changed.
                adapter.notifyDataSetChanged()
                // The label names the opposite action, so a checked box offers "UnSelect All".
                if (isChecked) {
                    checkBox.setText("UnSelect All")
                } else {
                    checkBox.setText("Select All")
                }
            }

            else -> {
                // Forwards the click to target first, then calls bar.dismiss(1).
                val bar = source as ActionHolder
                (target as View.OnClickListener).onClick(v)
                bar.dismiss(1)
            }
        }
    }
}
