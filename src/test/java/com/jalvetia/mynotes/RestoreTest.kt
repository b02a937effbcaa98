/*
 * Drives RvMain's restore flow under Robolectric: the drawer's Restore item opens a document
 * picker, the chosen file is read through the content resolver, and a dialog follows.
 * oneNoteStored stores one note that also appears in the backup, so the restore has to tell new
 * notes from notes that are already held. restore plays the whole picker round trip for a given
 * set of bytes and returns the dialog that follows. One test restores a plain JSON backup with
 * Select All. The other encrypts the same JSON and checks the key dialog with a malformed, a right
 * and a wrong key.
 */
package com.jalvetia.mynotes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.google.gson.GsonBuilder
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.LocalDateTimeSerializer
import com.jalvetia.mynotes.rv.RvMain
import data.notes.NotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class RestoreTest {
    private lateinit var main: RvMain
    /**
     * The first backup note has the same title, text and id as the one stored in setup, so only
     * Trip and Work are new.
     */
    private val backupNotes = listOf(note("Groceries", "milk", 1), note("Trip", "tickets", 2), note("Work", "report", 3))
    /**
     * The backup is written with the app's own LocalDateTimeSerializer, so its dates are in the
     * form that the restore reads.
     */
    private val json = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeSerializer()).create()
        .toJson(backupNotes)

    @Before
    fun oneNoteStored() {
        NotesDatabase.instance = null
        val viewModel = NotesViewModel(RuntimeEnvironment.getApplication())
        onIo { viewModel.insert(note("Groceries", "milk", 1)) }
        main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        // Waits on the activity's note list rather than on rows, since the restore tests check
        // notes and dialogs, not row views.
        waitFor { main.getNotes().size == 1 }
    }

    /** Picks a file holding bytes from the drawer's Restore item and returns the dialog that follows. */
    private fun restore(bytes: ByteArray): AlertDialog {
        assertTrue(main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.restore_button, 0))
        // The Restore item must start a picker for a result, or nextStartedActivityForResult has
        // nothing to give.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val uri = Uri.parse("content://test/backup")
        // Makes the resolver answer this uri with the given bytes, so the app reads them as the
        // picked file.
        shadowOf(main.contentResolver).registerInputStream(uri, bytes.inputStream())
        // Hands the uri back as if the user had chosen the file in the picker.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the dialog that follows is not an AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Base64 text of 32 equal bytes, so key(1) and key(2) are both well-formed keys that differ
     * from each other.
     */
    private fun key(fill: Byte) = Base64.encodeToString(ByteArray(32) { fill }, Base64.DEFAULT)

    @Test
    fun selectAllRestoresTheNotesNotStoredYet() {
        val dialog = restore(json.toByteArray())
        dialog.findViewById<View>(R.id.restoreSelectAll)!!.performClick()
        dialog.findViewById<View>(R.id.restoreOk)!!.performClick()
        // Two of the three backup notes are not stored yet, so the toast is expected to count 2.
        waitFor { ShadowToast.getTextOfLatestToast() == "2 Notes has been restored" }
        waitFor { main.getNotes().size == 3 }
        // The stored note keeps id 1, and the two restored notes are expected to get ids 3 and 4.
        assertEquals(listOf(1L, 3L, 4L), main.getNotes().map { it.id })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun encryptedFileAsksForItsKey() {
        // The backup is encrypted with key(1), so only that key should open it.
        val bytes = RvMain.encryptData(json, key(1))
        // Each try plays the whole picker round trip again, so every key goes into a new key
        // dialog.
        fun tryKey(text: String): AlertDialog {
            val dialog = restore(bytes)
            dialog.findViewById<TextView>(R.id.decryptKey)!!.text = text
            dialog.findViewById<View>(R.id.decryptOk)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }
        // Text that is not a key is expected to leave the key dialog open.
        assertTrue(tryKey("too short").isShowing)
        // With the right key the key dialog itself is passed over, and the latest dialog must be
        // the note list one, which holds restoreList.
        assertNotNull(tryKey(key(1)).let { ShadowDialog.getLatestDialog().findViewById<View>(R.id.restoreList) })
        // A well-formed but wrong key is expected to close the dialog.
        assertFalse(tryKey(key(2)).isShowing)
        // After the wrong key, the activity's snackbar is expected to show a message.
        assertTrue(main.findViewById<TextView>(R.id.snackbarMessage).text.isNotEmpty())
    }
}
