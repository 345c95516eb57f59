package me.gardavia.screens.main.tabs.notes

import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A note added on the Notes tab shows in the list, and still does after the app starts again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddNoteJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun addedNoteIsListedAndKept() {
        val main = NotesDriver.signInToNotes(BACKEND)
        val add = NotesDriver.openEditor(main)
        add.findViewById<EditText>(R.id.inputNoteName).setText("Shopping")
        add.findViewById<EditText>(R.id.inputNoteContent).setText("milk, bread")
        NotesDriver.leave(main, add)
        waitFor { noteTitles(main) == listOf("Shopping") }
        assertNull(ShadowToast.getTextOfLatestToast()) // Main's refresh of the config resources after sign-in went well
        // the note reaches the home-screen widget too (its rows are written off the main thread, after the list's)
        waitFor { NotesDriver.widgetRows().map { it.title } == listOf("Shopping") }

        // The app starts again once the sign-up's sync is over: a run cut off by the restart can leave the list other
        // than the one note (seen once in a full run; README: the sync's known fault).
        // The stored master password leads to the password entry screen.
        NotesDriver.waitForSync()
        val entry = NotesDriver.startAgain() as PasswordEntryActivity
        NotesDriver.enterPassword(entry, "Gard4via-Notes!")
        val again = next(entry) as MainActivity
        again.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        waitFor { noteTitles(again) == listOf("Shopping") }
    }
}
