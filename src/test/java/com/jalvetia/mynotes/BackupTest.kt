/*
 * Exercises the backup flow started from the navigation drawer. open stores the given notes
 * through the view model and waits until the main list shows them all. backUp fills in the backup
 * dialog and answers the document picker with an in-memory stream registered on the shadow content
 * resolver. It returns what was written together with the dialog. The tests check that a plain
 * backup parses back to the same titles, that an encrypted one decrypts and verifies with the key
 * shown in the dialog, and that having no notes produces a message.
 */
package com.jalvetia.mynotes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.RvMain
import data.notes.NotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private lateinit var main: RvMain

    @Before
    fun freshDatabase() {
        NotesDatabase.instance = null
    }

    private fun open(vararg notes: data.notes.Note) {
        val viewModel = NotesViewModel(RuntimeEnvironment.getApplication())
        // Inserts run through onIo to keep the blocking writes off the main thread; the list size
        // is then awaited because the live list fills later.
        onIo { notes.forEach(viewModel::insert) }
        main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        waitFor { main.getNotes().size == notes.size }
    }

    /** Runs the backup dialog and answers the file picker with a file of the test's own. */
    private fun backUp(name: String, encrypt: Boolean): Pair<ByteArrayOutputStream, AlertDialog> {
        assertTrue(main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
            .menu.performIdentifierAction(R.id.backup_button, 0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.backupFileName)!!.text = name
        dialog.findViewById<SwitchCompat>(R.id.backupEncryptSwitch)!!.isChecked = encrypt
        dialog.findViewById<View>(R.id.backupSave)!!.performClick()
        val file = ByteArrayOutputStream()
        val picker = shadowOf(main).nextStartedActivityForResult
        // A null picker means no file was requested, as with no notes to save, and the stream then
        // stays empty.
        if (picker != null) {
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
            // The suggested title is the typed name, or notes when blank, plus .enc.json or .json;
            // the encrypted test types nothing, so it expects notes.enc.json.
            assertEquals(name.ifEmpty { "notes" } + if (encrypt) ".enc.json" else ".json", picker.intent.getStringExtra(Intent.EXTRA_TITLE))
            val uri = Uri.parse("content://test/backup")
            // Writes to this content URI now go into file, which is what the test inspects.
            shadowOf(main.contentResolver).registerOutputStream(uri, file)
            shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // Drains the main-thread queue so work started by the picker result has finished before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
        return file to dialog
    }

    /**
     * Null when no snackbar text view is on screen.
     */
    private fun snackbarText() = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun plainBackupHoldsAllNotesAsJson() {
        open(note("Groceries", "milk", 1), note("Trip", "tickets", 2))
        val (file, dialog) = backUp("work", encrypt = false)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("Groceries", "Trip"), main.parseNotes(file.toString()).map { it.title })
    }

    @Test
    fun encryptedBackupDecryptsWithTheShownKey() {
        open(note("Groceries", "milk", 1), note("Trip", "tickets", 2))
        val (file, dialog) = backUp("", encrypt = true)
        val keyText = dialog.findViewById<TextView>(R.id.backupKeyText)!!
        assertEquals(View.VISIBLE, keyText.visibility)
        // The key is everything after the first blank line of the shown text.
        val key = keyText.text.toString().substringAfter("\n\n")
        val bytes = file.toByteArray()
        // A plain backup is a JSON array beginning with [, so encrypted bytes must not start that
        // way.
        assertFalse(String(bytes).startsWith("["))
        val json = RvMain.decryptData(bytes, key)
        assertEquals(listOf("Groceries", "Trip"), main.parseNotes(json).map { it.title })
        // The decrypted JSON and the raw bytes must pass verifyData together with the same key.
        assertTrue(RvMain.verifyData(json, key, bytes))
        // the snackbar offers the key: a tap on its message copies it
        val message = main.findViewById<TextView>(R.id.snackbarMessage)
        message.performClick()
        val clipboard = main.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(main.encryptionKeyBase64, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun withoutNotesNothingIsWritten() {
        open()
        backUp("work", encrypt = false)
        assertEquals("No notes to backup", snackbarText())
    }
}
