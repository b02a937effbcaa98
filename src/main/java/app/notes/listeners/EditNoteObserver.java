/*
 * Copies each note emitted by an observed source into EditNote, storing it as the current note and
 * filling the title and content views from it. A null emission is ignored. If either view is not
 * yet assigned, the uninitialized-property exception is thrown after the note has already been
 * stored.
 */
package app.notes.listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jalvetia.mynotes.activity.EditNote;

import data.notes.Note;

import kotlin.jvm.internal.Intrinsics;

public final class EditNoteObserver implements Observer {
    public final EditNote activity;

    public EditNoteObserver(EditNote editNote) {
        this.activity = editNote;
    }

    @Override
    public final void onChanged(Object t) {
        Note note = (Note) t;
        if (note != null) {
            EditNote editNote = this.activity;
            editNote.note = note;
            TextView textView = editNote.etTitle;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etTitle");
                throw null;
            }
            textView.setText(note.title);
            TextView textView2 = editNote.etNote;
            if (textView2 != null) {
                textView2.setText(editNote.note.notes);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("etNote");
                throw null;
            }
        }
    }
}
