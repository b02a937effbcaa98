/*
 * Checks that the main activity starts with its toolbar, drawer, four-item navigation menu and a
 * NoteListAdapter list, and that several generated resource ids keep fixed numeric values.
 */
package com.jalvetia.mynotes

import androidx.drawerlayout.widget.DrawerLayout
import app.backup.NoteListAdapter
import com.google.android.material.navigation.NavigationView
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.RvMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun opensMainScreenWithToolbarDrawerAndList() {
        // A null instance makes the activity's view model build a fresh database.
        NotesDatabase.instance = null
        val main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        assertNotNull(main.getToolbar())
        assertNotNull(main.findViewById<DrawerLayout>(R.id.drawer_layout))
        assertEquals(4, main.findViewById<NavigationView>(R.id.nav_view).menu.size())
        // Only the adapter's type is checked, since no notes were stored.
        assertTrue(main.recyclerView.adapter is NoteListAdapter)
        // the numbers the code names stand for these resources
        assertEquals(2131427440, R.layout.restore_note_item)
        assertEquals(2131427439, R.layout.progress_dialog)
        assertEquals(2131558400, R.menu.long_click_menu)
        assertEquals(2131820572, R.string.support_mail_subject)
        assertEquals(2131230940, androidx.recyclerview.R.id.item_touch_helper_previous_elevation)
        assertEquals(listOf(2131231091, 2131230828, 2131231216, 2131231215),
            listOf(R.id.restore_card, R.id.restore_cb, R.id.restore_title, R.id.restore_body))
    }
}
