/*
 * Checks under Robolectric that the toolbar's search filters the note list by title or by text,
 * ignoring case. Three notes are stored through onIo before RvMain starts, and shownFor sets a
 * query, drains the main looper and returns the titles left in the current list, checking that the
 * rows drawn match that list.
 */
package com.jalvetia.mynotes

import android.os.Looper
import androidx.appcompat.widget.SearchView
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.RvMain
import data.notes.NotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun queryFiltersByTitleOrContentIgnoringCase() {
        NotesDatabase.instance = null
        val viewModel = NotesViewModel(RuntimeEnvironment.getApplication())
        // The default id 0 lets the database assign the ids, and "pack MILK" checks that a match
        // on the text ignores case.
        onIo { listOf(note("Groceries", "milk"), note("Trip", "pack MILK"), note("Work", "report")).forEach(viewModel::insert) }
        val main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        waitFor { main.recyclerView.childCount == 3 }
        val search = main.getToolbar().menu.findItem(R.id.search).actionView as SearchView

        fun shownFor(query: String): List<String> {
            // false sets the text without submitting it, so the filter must follow the text change
            // alone.
            search.setQuery(query, false)
            shadowOf(Looper.getMainLooper()).idle()
            // Keeps the rows drawn in step with the filtered list, not just the list.
            assertEquals(main.getCurrentNotes().size, main.recyclerView.childCount)
            return main.getCurrentNotes().map { it.title }
        }
        // "milk" matches Groceries by its text and Trip by its upper-case text, but not Work.
        assertEquals(setOf("Groceries", "Trip"), shownFor("milk").toSet())
        assertEquals(emptyList<String>(), shownFor("zzz"))
        // An empty query shows all three notes again.
        assertEquals(3, shownFor("").size)
    }
}
