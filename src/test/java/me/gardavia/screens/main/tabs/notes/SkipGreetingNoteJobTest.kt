package me.gardavia.screens.main.tabs.notes

import android.widget.EditText
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.notes.NotesDriver.controllerOf
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The greeting is skipped and a note is added. Notes are kept in the authorized zone, so leaving
 * the editor leads to sign-up ("sign in to keep what you added"); back in the editor, leaving it again saves the note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SkipGreetingNoteJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun noteAddedAfterSkippingTheGreetingIsSavedOnceSignedUp() {
        val main = NotesDriver.skipGreeting(R.id.action_notes)
        NotesDriver.tapAdd(main)
        val add = next(main) as AddNoteActivity
        controllerOf(main).pause().stop()
        waitFor { add.viewModel.noteDataLive.value != null }
        add.findViewById<EditText>(R.id.inputNoteName).setText("Shopping")
        add.findViewById<EditText>(R.id.inputNoteContent).setText("milk, bread")
        add.onBackPressed() // outside the authorized zone: the "sign in to keep what you added" gate
        NotesDriver.signUpAtGate(add, BACKEND)
        NotesDriver.leave(main, add) // signed in now: the note is saved and the editor closes
        controllerOf(main).restart().resume()
        waitFor { noteTitles(main) == listOf("Shopping") }
    }
}
