package me.gardavia.screens.auth

import android.os.Looper
import android.widget.EditText
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app locks while the user is in the note editor; after the password the editor is back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AutoLockJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun thePasswordReturnsToTheLockedScreen() {
        val main = NotesDriver.signInToNotes(BACKEND)
        val add = NotesDriver.openEditor(main)
        waitFor { add.viewModel.observeBlobs().value != null } // the editor's photo quota, read off the main thread, writes nothing after the lock closes the storage
        add.findViewById<EditText>(R.id.inputNoteName).setText("Draft")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11)) // the session's 10 minutes run out
        val entry = NotesDriver.next(add) as PasswordEntryActivity
        NotesDriver.enterPassword(entry, "Gard4via-Notes!")
        waitFor { entry.isFinishing }
        assertNull(shadowOf(entry).nextStartedActivity) // no new Main
        assertFalse(add.isFinishing)
        assertEquals("Draft", add.findViewById<EditText>(R.id.inputNoteName).text.toString())
    }
}
