/*
 * Click handler with three behaviours chosen by mode; the three untyped slots are cast differently
 * by each mode. Mode 0 toggles a note in a NotesAdapter's selection. Mode 1 restores the selected
 * notes in the background behind a progress dialog. Any other mode launches a save-file picker
 * with a backup file name. Mode 1 and the default mode both close the AlertDialog held in the
 * third slot afterwards.
 */
package app.backup;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalvetia.mynotes.rv.RvMain;
import com.google.android.material.snackbar.Snackbar;
import com.jalvetia.mynotes.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import data.notes.Note;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import ui.UiMessages;

public final class RvClickListener implements View.OnClickListener {
    public final int mode;
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * Mode 1 constructor; the screen goes into second and the adapter into first, matching the
     * casts in case 1.
     */
    public RvClickListener(RvMain main, NotesAdapter adapter, AlertDialog dialog) {
        mode = 1;
        this.second = main;
        first = adapter;
        this.third = dialog;
    }

    /**
     * General constructor. For mode 0, NotesAdapter passes the adapter, the note and the holder.
     * The default mode expects the screen first, the file-name field second and the dialog third.
     */
    public RvClickListener(Object firstArg, Object secondArg, Object thirdArg, int mode) {
        this.mode = mode;
        first = firstArg;
        second = secondArg;
        third = thirdArg;
    }

    @Override
    public final void onClick(View view) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                {
                    NotesAdapter adapter = (NotesAdapter) first;
                    ArrayList selectedNotes = adapter.selectedNotes;
                    Note note = (Note) second;
                    // Membership uses Note.equals; both branches set the checkbox explicitly so it
                    // matches the list even after the checkbox toggled itself.
                    boolean contains = selectedNotes.contains(note);
                    ArrayList selection = adapter.selectedNotes;
                    CompoundButton checkBox = ((NoteViewHolder) third).checkBox;
                    if (contains) {
                        selection.remove(note);
                        checkBox.setChecked(false);
                    } else {
                        selection.add(note);
                        checkBox.setChecked(true);
                    }
                    // The same ArrayList instance is posted each time; setValue still notifies
                    // observers, and they read the updated contents.
                    adapter.selectionLiveData.setValue(selection);
                    return;
                }
            case 1:
                {
                    RvMain main = (RvMain) second;
                    String tag = main.TAG;
                    ArrayList selectedNotes = ((NotesAdapter) first).selectedNotes;
                    Log.d(tag, "btnOk: " + selectedNotes);
                    // Nothing is restored when the selection is empty, but the dialog is still
                    // cancelled below.
                    if (selectedNotes != null && !selectedNotes.isEmpty()) {
                        // Mutable holders handed to RestoreNotesTask, so values written into them
                        // are visible to any code that shares the same refs.
                        Ref.LongRef restoreState = new Ref.LongRef();
                        Ref.IntRef restoredCount = new Ref.IntRef();
                        Dialog dialog = new Dialog(main);
                        dialog.setContentView(R.layout.progress_dialog);
                        // Non-cancelable, including touches outside it, so the progress dialog
                        // stays up until restore code closes it.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(main);
                        // Runs on the IO dispatcher in the screen's lifecycle scope, so the work
                        // is cancelled when that lifecycle is destroyed; the progress dialog is
                        // passed along so it can be closed.
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RestoreNotesTask(restoreState, main, selectedNotes, restoredCount, dialog, null));
                    }
                    ((AlertDialog) third).cancel();
                    return;
                }
            default:
                {
                    RvMain main = (RvMain) first;
                    // With no notes the picker is never launched, but the dialog is still
                    // cancelled.
                    if (main.getNotes().isEmpty()) {
                        Log.e(main.TAG, "backupDatabaseToJSON: No notes to backup");
                        UiMessages.showSnackbar(main, "No notes to backup", Snackbar.LENGTH_INDEFINITE);
                    } else {
                        boolean encrypted = main.encryptBackup;
                        TextInputEditText fileNameInput = (TextInputEditText) second;
                        if (encrypted) {
                            // The trimmed length decides the branch, but the untrimmed text is
                            // used in the name: " work " becomes " work .enc.json", while "   "
                            // falls back to notes.enc.json.
                            if (StringsKt.trim(String.valueOf(fileNameInput.getText())).toString().length() > 0) {
                                main.saveFileLauncher.launch(fileNameInput.getText() + ".enc.json");
                            } else {
                                main.saveFileLauncher.launch("notes.enc.json");
                            }
                        } else if (StringsKt.trim(String.valueOf(fileNameInput.getText())).toString().length() > 0) {
                            main.saveFileLauncher.launch(fileNameInput.getText() + ".json");
                        } else {
                            main.saveFileLauncher.launch("notes.json");
                        }
                    }
                    ((AlertDialog) third).cancel();
                    return;
                }
        }
    }
}
