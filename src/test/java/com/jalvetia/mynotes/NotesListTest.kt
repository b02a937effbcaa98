/*
 * Checks, under Robolectric, that RvMain lists the stored notes and follows later writes, and what
 * the NotesViewModel storage calls do with edge ids and broken rows. freshDatabase resets the
 * database singleton before each test so that the tests share no rows. All database work goes
 * through onIo, and the UI side is read only after waitFor has drained the main looper.
 */
package com.jalvetia.mynotes

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.RvMain
import data.notes.NotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    private lateinit var viewModel: NotesViewModel

    @Before
    fun freshDatabase() {
        // Without this reset, a database held by the singleton from an earlier test would be
        // reused with its rows.
        NotesDatabase.instance = null
        viewModel = NotesViewModel(RuntimeEnvironment.getApplication())
    }

    @Test
    fun listShowsStoredNotesAndFollowsWrites() {
        onIo { viewModel.insert(note("Groceries", "milk", 1)); viewModel.insert(note("Trip", "tickets", 2)) }
        val main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        waitFor { main.recyclerView.childCount == 2 }
        // Reads the title view of each laid-out row and compares them as a set, because the test
        // does not fix the order of the rows.
        val titles = (0..1).map { main.recyclerView.getChildAt(it).findViewById<TextView>(R.id.rv_title).text.toString() }
        assertEquals(setOf("Groceries", "Trip"), titles.toSet())
        onIo { viewModel.insert(note("Work", "report", 3)) }
        // The third note is written after the activity has started, so it only shows up if the
        // list observes the database rather than loading it once.
        waitFor { main.recyclerView.childCount == 3 }
    }

    @Test
    fun storageRules() {
        // Inside onIo, a failing assertion reaches the test wrapped in the ExecutionException that
        // Future.get throws.
        onIo {
            // id 0 is stored as NULL, so the row takes the next id
            viewModel.insert(note("first", "a", 5))
            viewModel.insert(note("second", "b", 0))
            // Trace: "first" is stored with id 5, and "second", given id 0, then gets 6, so the
            // largest id is 6.
            assertEquals(6L, viewModel.maxId())
            // an update of an id that is not stored changes nothing
            viewModel.update(note("ghost", "c", 42))
            // Unlike insert, update adds no row for the unknown id 42, so the note can't be found
            // and the largest id stays 6.
            assertNull(viewModel.findByTitleAndNotes("ghost", "c"))
            assertEquals(6L, viewModel.maxId())
            // a row without its dates can't be read as a note
            NotesDatabase.instance!!.getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE table_name SET dateCreated = NULL WHERE id = 5")
            // The raw SQL bypasses the app's own writes to leave row 5 without dateCreated;
            // reading it is expected to throw, not to give null or a note with no date.
            val e = assertThrows(IllegalStateException::class.java) { viewModel.findByTitleAndNotes("first", "a") }
            // The exact message is pinned, so any change in how a NULL date is rejected fails
            // here.
            assertEquals("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.", e.message)
        }
    }
}
