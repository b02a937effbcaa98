/*
 * Handles drawer menu clicks for the note screens, with mode choosing the action: 0 saves through
 * EditNote, 1 deletes the current EditNote note, and any other value saves through AddNote. The
 * activity is cast to the type that the mode expects, so a mismatched pairing throws
 * ClassCastException. Every path that returns reports the click as handled.
 */
package app.notes.listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.jalvetia.mynotes.activity.AddNote;
import com.jalvetia.mynotes.activity.EditNote;
import com.jalvetia.mynotes.app.NavigationDrawer;
import com.jalvetia.mynotes.rv.RvMain;


import data.notes.DeleteNoteContinuation;
import data.notes.Note;
import data.notes.NotesViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DrawerMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final NavigationDrawer activity;
    /**
     * Fixed at construction; it picks the branch in onMenuItemClick.
     */
    public final int mode;

    public DrawerMenuClickListener(NavigationDrawer navigationDrawer, int n2) {
        this.mode = n2;
        this.activity = navigationDrawer;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (this.mode) {
            default: {
                Intrinsics.checkNotNullParameter(menuItem, "it");
                ((AddNote)this.activity).saveNote();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(menuItem, "it");
                EditNote editNote = (EditNote)this.activity;
                NotesViewModel viewModel = editNote.notesViewModel;
                // notesViewModel is a lateinit property; when it is unset, control falls through
                // to the uninitialized-property exception below.
                if (viewModel != null) {
                    Note note = editNote.note;
                    // A null current note throws here, before anything is launched.
                    Intrinsics.checkNotNullParameter(note, "note");
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    // Delete the note in the background on the IO dispatcher
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteNoteContinuation(viewModel, note, null));
                    // launch returns at once, so the toast and the switch to RvMain happen without
                    // waiting for the delete to finish.
                    Toast.makeText(editNote, "Your note was deleted successfully", Toast.LENGTH_SHORT).show();
                    editNote.startActivity(new Intent(editNote, RvMain.class));
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("notesViewModel");
                throw null;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(menuItem, "it");
                ((EditNote)this.activity).saveNote();
                break;
            }
        }
        return true;
    }
}
