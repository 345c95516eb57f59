/*
 * Drives one saved passport through its screen, using DocumentsDriver and NotesDriver steps
 * against a BackendStandIn that the whole class shares: add it, open it, edit a field, share it to
 * another app, then remove it. The companion's edit and shareToOtherApp helpers are reused
 * elsewhere; DocumentPhotosJobTest calls shareToOtherApp with its own intent and its own Share
 * action. After each action, the test waits for the screen to show the result before going on.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.g.share.ShareDialogFragment
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.DocumentsDriver.views
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A saved passport's screen: its fields, edit, share, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShowDocumentJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()

        /**
         * Reads the visible texts under any root, so it can read the document screen's whole
         * window, while DocumentsDriver.shownTexts reads only the Documents tab; a hidden TextView
         * is left out.
         */
        fun shown(root: View): List<String> = views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

        /** The document screen's Edit: the editor, for [edit] there, back on the document screen once it saves. */
        fun edit(show: ShowDocumentActivity, edit: (ModifyPaperActivity) -> Unit) {
            // The lambda has to close the editor itself, for example by tapping Save, because the
            // helper waits for isFinishing before returning control to show.
            shadowOf(show).clickMenuItem(R.id.action_edit)
            val modify = next(show) as ModifyPaperActivity
            edit(modify)
            waitFor { modify.isFinishing }
            returnTo(show, modify)
        }

        /**
         * [share] (the document screen's Share) -> the sheet, on the channels (its caller offers no choice of content)
         * -> Other apps (an app that takes [send]): the intent sent to it.
         */
        fun shareToOtherApp(host: FragmentActivity, send: Intent, share: () -> Unit = { shadowOf(host).clickMenuItem(R.id.action_share) }): Intent {
            // Robolectric's package manager resolves no apps unless told to; this registers one
            // activity of package other.app for intents matching send, so the sheet's Other apps
            // choice has an app to go to.
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addResolveInfoForIntent(send,
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "Share" } })
            share()
            idle()
            // single() fails the test if no ShareDialogFragment is attached or if more than one
            // is.
            val sheet = host.supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single().requireView()
            assertEquals(listOf(false, false, false), listOf(R.id.shareText, R.id.shareMedia, R.id.shareAll).map { sheet.findViewById<View>(it).isShown })
            waitFor { sheet.findViewById<View>(R.id.shareByOther).isShown }
            sheet.findViewById<View>(R.id.shareByOther).performClick()
            var sent: Intent? = null
            // nextStartedActivity returns and removes the oldest intent Robolectric recorded as
            // started; it stays null until the share goes out, so the loop polls it.
            waitFor { sent = shadowOf(app).nextStartedActivity; sent != null }
            return sent!!
        }
    }

    @Test
    fun savedPassportIsShownEditedSharedAndDeleted() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        DocumentsDriver.addDocument(main, "Passport", mapOf("Surname" to "Ivanov"))
        val show = DocumentsDriver.openDocument(main, "Passport")
        waitFor { shown(show.window.decorView).contains("Ivanov") }

        edit(show) {
            // fill finds a field by the exact text shown on it, and in the editor the Surname
            // field's short view shows its value; so the key is Ivanov, and Petrov is the new
            // value typed in.
            DocumentsDriver.fill(it, mapOf("Ivanov" to "Petrov"))
            it.findViewById<View>(R.id.createDocSubmit).performClick()
        }
        waitFor { shown(show.window.decorView).contains("Petrov") }

        // share -> the channels -> Other apps: the fields as text, with the photos (none here)
        val sent = shareToOtherApp(show, Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*"))
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        // The fields go out as EXTRA_TEXT, and finding Petrov there shows the edit was saved
        // before the share.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Petrov"))

        // Edit -> remove -> confirm: the editor goes back to the document screen (CLEAR_TOP), which closes
        shadowOf(show).clickMenuItem(R.id.action_edit)
        val modify = next(show) as ModifyPaperActivity
        shadowOf(modify).clickMenuItem(R.id.action_remove)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        NotesDriver.handBack(modify, show)
        returnTo(main, show)
        waitFor { !DocumentsDriver.shownTexts(main).contains("Petrov") }
    }
}
