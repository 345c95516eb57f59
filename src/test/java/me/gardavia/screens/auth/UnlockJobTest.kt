package me.gardavia.screens.auth

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A signed-up user unlocks after the app starts again; a wrong password first shows the attempts left. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UnlockJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun aWrongPasswordCountsAndTheRightOneOpensMain() {
        NotesDriver.signInToNotes(BACKEND)
        val entry = NotesDriver.startAgain() as PasswordEntryActivity
        NotesDriver.enterPassword(entry, "Not-my-pass1")
        // The dialog may appear only after the password check returns to the main looper, so the
        // test waits for it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The expected message is the string resource formatted with 2, the attempts left after
        // one wrong password.
        assertEquals(entry.getString(R.string.wrong_password_message, 2), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button dismisses the dialog before the second try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The same password AccountsDriver.startAgain enters after a restart, so it is the one the
        // sign-up set.
        NotesDriver.enterPassword(entry, "Gard4via-Notes!")
        assertEquals(MainActivity::class.java, NotesDriver.next(entry).javaClass)
    }
}
