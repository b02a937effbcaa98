/*
 * Writes each edit straight into the Note held by EditNote, so that object follows the text field
 * it watches; EditNoteObserver sets that note when data arrives.
 */
package app.notes.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvetia.mynotes.activity.EditNote;

import data.notes.Note;

/**
 * mode selects the field: 0 copies edits into the note title, any other value into its content. Only
 * afterTextChanged acts.
 */
public final class EditNoteTextWatcher implements TextWatcher {
    public final int mode;
    public final EditNote activity;

    public EditNoteTextWatcher(EditNote editNote, int n) {
        this.mode = n;
        this.activity = editNote;
    }

    private final void updateContent(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void updateTitle(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void handleAfterChange(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void handleOnChange(int n, int n2, int n3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                Note object = this.activity.note;
                // String.valueOf turns a null Editable into the text "null" rather than failing,
                // and blank text is stored as is.
                String string3 = String.valueOf(editable);
                // Throws NullPointerException if the activity has no note yet, for example when an
                // edit comes before the observer delivers one.
                object.getClass();
                object.title = string3;
                return;
            }
            default: {
                Note object = this.activity.note;
                String string4 = String.valueOf(editable);
                object.getClass();
                object.notes = string4;
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
