/*
 * Drives RvMain's long-press popup menu under Robolectric on a list that starts with two stored
 * notes. twoNotes resets the database singleton, stores the notes on the IO thread through
 * NotesViewModel, starts the activity and waits until both rows are laid out, so each test starts
 * from ids 1 and 2. longPressMenu long-clicks a row, picks an item from the popup that the click
 * opened and then drains the main looper. One test duplicates a note and then deletes two notes in
 * multi-select mode. The other checks that drag mode shows a vertical list where rows don't move,
 * and that ending the mode brings the grid back.
 */
package com.jalvetia.mynotes

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.RvMain
import data.notes.NotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class LongPressMenuTest {
    private lateinit var main: RvMain

    @Before
    fun twoNotes() {
        // Clearing the singleton makes the next NotesViewModel build its database anew, instead of
        // reusing one held from an earlier test.
        NotesDatabase.instance = null
        val viewModel = NotesViewModel(RuntimeEnvironment.getApplication())
        // The fixed ids 1 and 2 are what let the duplicate test expect the copy to get id 3.
        onIo { viewModel.insert(note("Groceries", "milk", 1)); viewModel.insert(note("Trip", "tickets", 2)) }
        main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        // childCount counts laid-out rows, so reaching 2 means the list has seen both inserts.
        waitFor { main.recyclerView.childCount == 2 }
    }

    private fun longPressMenu(row: Int, item: Int) {
        assertTrue(main.recyclerView.getChildAt(row).performLongClick())
        // performIdentifierAction returns true only when the item is handled, so a menu without
        // this id fails here.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0))
        // Lets the work that the item posted to the main thread run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun duplicateThenMultiSelectDelete() {
        val original = main.getCurrentNotes()[0]
        // Copies the id and title into a pair of plain values, so the check after the duplicate
        // still catches a change made to this same note object.
        val before = original.id to original.title
        longPressMenu(0, R.id.menuLongClick_Duplicate)
        waitFor { main.getNotes().size == 3 }
        assertEquals(before, original.id to original.title)
        // With ids 1 and 2 stored, the copy is expected to take id 3 and to come last in getNotes.
        assertEquals(3L, main.getNotes().last().id)
        assertTrue(main.getNotes().last().title.endsWith("(copy)"))
        assertFalse(main.duplicateMode)

        longPressMenu(0, R.id.menuLongClick_MultiSelect)
        val mode = main.actionMode!!
        // While the action mode is open, a plain click on row 1 adds it to row 0 in the selection,
        // which gives "2 selected".
        main.recyclerView.getChildAt(1).performClick()
        assertEquals("2 selected", mode.title)
        // Calls the action-mode callback directly with the mode's own delete item; both selected
        // notes should go, which leaves 1 of the 3.
        assertTrue(main.onActionItemClicked(mode, mode.menu.findItem(R.id.delete)))
        waitFor { main.getNotes().size == 1 }
        assertNull(main.actionMode)
        // The adapter's selection must be empty once the mode has ended, or the next mode would
        // start with stale rows.
        assertEquals(0, main.getNoteAdapter().selectedItems.size())
    }

    @Test
    fun dragAndReorderUsesAVerticalListAndNeverMoves() {
        val order = main.getCurrentNotes().map { it.id }
        longPressMenu(0, R.id.menuLongClick_DragReorder)
        assertEquals("Drag & Re-Order", main.actionMode!!.title)
        val layout = main.recyclerView.layoutManager as LinearLayoutManager
        assertEquals(LinearLayoutManager.VERTICAL, layout.orientation)
        // Lets the new layout manager rebind its rows, since findViewHolderForAdapterPosition
        // gives null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0..1).map { main.recyclerView.findViewHolderForAdapterPosition(it)!! }
        // Asks to move row 0 onto row 1; false plus the unchanged id order show that drag mode
        // never reorders.
        assertFalse(main.callback.onMove(main.recyclerView, rows[0], rows[1]))
        assertEquals(order, main.getCurrentNotes().map { it.id })
        main.actionMode!!.finish()
        // Finishing the mode is expected to restore the staggered grid.
        assertTrue(main.recyclerView.layoutManager is StaggeredGridLayoutManager)
    }
}
