/*
 * Robolectric tests of creating notes. One taps the main screen's add button, checks the editor
 * intent, types a title and text, saves, and waits until the main list shows the note with id 1.
 * The other opens and closes an empty editor and checks that nothing was stored. Clearing
 * NotesDatabase.instance before each test makes the view model build a new database, so none is
 * carried over between tests.
 */
package com.jalvetia.mynotes

import android.os.Looper
import android.view.View
import com.jalvetia.mynotes.activity.AddNote
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.RvMain
import data.notes.NotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddNoteTest {
    @Before
    fun freshDatabase() {
        NotesDatabase.instance = null
    }

    @Test
    fun addButtonOpensTheEditorAndSaveStoresTheNote() {
        val main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        main.findViewById<View>(R.id.fab).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AddNote::class.java.name, intent.component!!.className)
        // A new note is expected to carry ID 0; the default of -1 would show the extra was
        // missing.
        assertEquals(0L, intent.getLongExtra("ID", -1))

        val editor = Robolectric.buildActivity(AddNote::class.java, intent).setup()
        editor.get().etTitle.setText("Shopping")
        editor.get().etNote.setText("milk, eggs")
        // Idling runs the main-thread work queued by the text changes before the toolbar menu is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val toolbarMenu = editor.get().getToolbar().menu
        assertTrue(toolbarMenu.findItem(R.id.save).isVisible)
        assertTrue(!toolbarMenu.findItem(R.id.search).isVisible && !toolbarMenu.findItem(R.id.ok).isVisible)
        assertTrue(toolbarMenu.performIdentifierAction(R.id.save, 0))
        // After the editor has been torn down, waitFor polls until the main list holds the saved
        // note with id 1.
        editor.pause().stop().destroy()
        waitFor { main.getNotes().any { it.id == 1L && it.title == "Shopping" && it.notes == "milk, eggs" } }
    }

    @Test
    fun leavingWithBothFieldsBlankStoresNothing() {
        Robolectric.buildActivity(AddNote::class.java).setup().pause().stop().destroy()
        // The fixed pause gives any write started by closing the editor time to finish before the
        // count is read.
        Thread.sleep(300)
        val viewModel = NotesViewModel(RuntimeEnvironment.getApplication())
        // onIo keeps the query off the test's main thread; 0 means the table is still empty.
        assertEquals(0L, onIo { viewModel.maxId() })
    }
}
