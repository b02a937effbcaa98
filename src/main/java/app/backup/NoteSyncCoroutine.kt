package app.backup

import android.app.Dialog
import com.jalvetia.mynotes.rv.RvMain
import data.notes.Note
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ids are assigned from maxId() upward even to notes that end up skipped, so the inserted ids can
 * have gaps. For example, max 10 and three notes give ids 11, 12, 13.
 */
suspend fun noteSyncCoroutine(
    idCounter: Ref.LongRef,
    main: RvMain,
    notes: ArrayList<Note>,
    counter: Ref.IntRef,
    dialog: Dialog
) {
    // Number the incoming notes after the highest existing id
    idCounter.element = main.notesViewModel.maxId()
    for (note in notes) {
        idCounter.element++
        note.id = idCounter.element
        // Only notes whose title and text are not stored yet get inserted
        val existing = main.notesViewModel.findByTitleAndNotes(note.title, note.notes)
        if (existing == null) {
            main.notesViewModel.insert(note)
            counter.element++
        }
    }

    // Runs on Main after all inserts, with counter holding how many notes were inserted.
    withContext(Dispatchers.Main) {
        RestoreCoroutine(main, counter, dialog, null).invokeSuspend(Unit)
    }
}
