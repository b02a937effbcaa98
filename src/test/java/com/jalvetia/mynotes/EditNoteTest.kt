/*
 * Robolectric test of editing and then deleting one note. A note stored with id 7 shows as the
 * only row, and tapping it opens EditNote. Changing the title and saving updates the list and
 * moves the modified date past the stored one. The ok action in a second editor then deletes the
 * note, shows a toast, returns to the main screen and empties the list.
 */
package com.jalvetia.mynotes

import android.os.Looper
import com.jalvetia.mynotes.activity.EditNote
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditNoteTest {
    @Before
    fun freshDatabase() {
        NotesDatabase.instance = null
    }

    private fun openEditorFromRow(main: RvMain): EditNote {
        // The intent the main screen starts for the row is reused to build the editor, so the
        // editor opens that same note.
        main.recyclerView.getChildAt(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(EditNote::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(EditNote::class.java, intent).setup().get()
    }

    @Test
    fun tappedNoteIsEditedThenDeleted() {
        val stored = note("Groceries", "milk", 7)
        onIo { NotesViewModel(RuntimeEnvironment.getApplication()).insert(stored) }
        val main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        waitFor { main.recyclerView.childCount == 1 }

        val editor = openEditorFromRow(main)
        // The fields are filled only after the note has loaded, so the test waits instead of
        // reading them at once.
        waitFor { editor.etTitle.text.toString() == "Groceries" && editor.etNote.text.toString() == "milk" }
        editor.etTitle.setText("Groceries for Sunday")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.getToolbar().menu.performIdentifierAction(R.id.save, 0))
        waitFor { main.getNotes().single().title == "Groceries for Sunday" }
        // The save must stamp a date later than the one the note was created with.
        assertTrue(main.getNotes().single().dateModified.isAfter(stored.dateModified))

        val second = openEditorFromRow(main)
        waitFor { second.etTitle.text.toString() == "Groceries for Sunday" }
        // In this editor the ok action deletes the note, as the toast and the empty list confirm.
        assertTrue(second.getToolbar().menu.performIdentifierAction(R.id.ok, 0))
        assertEquals("Your note was deleted successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(RvMain::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        waitFor { main.getNotes().isEmpty() }
    }
}
