package app.backup

import com.jalvetia.mynotes.rv.RvMain
import data.notes.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun noteDuplicator(
    main: RvMain,
    position: Int
) {

    // Insert the note at position again under the next free id with "(copy)" appended to its title
    val maxId = main.notesViewModel.maxId()
    // The next free id, for example 7 becomes 8.
    val newId = maxId + 1
    // A copy, so the listed note keeps its own id and title.
    main.note = main.getCurrentNotes().get(position).let {
        Note(it.id, it.title, it.notes, it.dateCreated, it.dateModified, it.customPosition, it.isPinned, it.color,
            it.label, it.selected)
    }

    main.note.id = newId
    main.note.title = main.getCurrentNotes().get(position).title + "(copy)"
    main.notesViewModel.insert(main.note)
    withContext(Dispatchers.Main) {
        DuplicateCoroutine(main, null).invokeSuspend(Unit)
    }
}
