package me.gardavia.screens.start

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.start.greeting.GreetingActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * More -> Settings -> Log out opens the greeting, and the next start of the app shows it. Signing in
 * again with the same phone in the same process brings the note synced before the logout back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LogoutJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun logoutOpensTheGreetingAndTheNextStartShowsIt() {
        val phone = NotesDriver.newPhone()
        val main = NotesDriver.signInToNotes(BACKEND, phone)
        NotesDriver.leave(main, NotesDriver.openEditor(main).apply { findViewById<EditText>(R.id.inputNoteName).setText("Shopping") })
        waitFor { noteTitles(main) == listOf("Shopping") }
        val settings = MoreDriver.openRow(main, R.string.other_settings)
        MoreDriver.syncNow(settings) // the note is on the server
        NotesDriver.tap(settings.findViewById(R.id.exit))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(GreetingActivity::class.java, NotesDriver.next(settings).javaClass)
        NotesDriver.closeAll()
        assertEquals(GreetingActivity::class.java, StartApp.launch().activity.javaClass)
        val again = NotesDriver.signInToNotes(BACKEND, phone)
        waitFor { noteTitles(again) == listOf("Shopping") }
    }
}
