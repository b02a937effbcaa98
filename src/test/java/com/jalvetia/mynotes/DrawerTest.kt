/*
 * Checks the drawer's About and Rate entries. About opens a MessageDialog whose Contact button
 * starts an email chooser with the support subject and closes the dialog. Rate starts a share
 * chooser carrying plain text that names the app's id. Afterwards the drawer must be closed.
 */
package com.jalvetia.mynotes

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.jalvetia.mynotes.room.NotesDatabase
import com.jalvetia.mynotes.rv.RvMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.dialog.MessageDialog

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Test
    fun aboutContactAndRateApp() {
        NotesDatabase.instance = null
        val main = Robolectric.buildActivity(RvMain::class.java).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu

        assertTrue(menu.performIdentifierAction(R.id.about_app_button, 0))
        // Idling lets the dialog's queued work run before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val about = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals("About the App", about.findViewById<TextView>(R.id.dialogTitle).text.toString())
        assertEquals("Cancel", about.findViewById<Button>(R.id.buttonNegative).text.toString())
        val contact = about.findViewById<Button>(R.id.buttonPositive)
        assertEquals("Contact", contact.text.toString())
        contact.performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // The chooser wraps the real mail intent in EXTRA_INTENT, so its type and subject are read
        // from the inner intent.
        val message = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // message/rfc822 limits the choice to apps that handle email.
        assertEquals("message/rfc822", message.type)
        assertEquals(main.getString(R.string.support_mail_subject), message.getStringExtra(Intent.EXTRA_SUBJECT))
        assertFalse(about.isShowing)

        assertTrue(menu.performIdentifierAction(R.id.rate_app_button, 0))
        // Rate also goes through a chooser; its wrapped intent holds the share text.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.jalvetia.mynotes"))
        // Checked after both actions have run: the drawer must not stay open.
        assertFalse(main.getDrawerLayout().isDrawerOpen(main.navigationView))
    }
}
