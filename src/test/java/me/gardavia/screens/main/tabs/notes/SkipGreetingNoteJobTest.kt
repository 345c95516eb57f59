package me.gardavia.screens.main.tabs.notes

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.controllerOf
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Issue 6 as written: the greeting is skipped and a note is added. Notes are kept in the authorized zone, so leaving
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
        val greeting = StartApp.launch().activity
        greeting.findViewById<View>(R.id.greetingSkip).performClick()
        val main = next(greeting) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        NotesDriver.idle()
        NotesDriver.tapAdd(main)
        val add = next(main) as AddNoteActivity
        controllerOf(main).pause().stop()
        waitFor { add.viewModel.noteDataLive.value != null }
        add.findViewById<EditText>(R.id.inputNoteName).setText("Shopping")
        add.findViewById<EditText>(R.id.inputNoteContent).setText("milk, bread")
        add.onBackPressed() // outside the authorized zone: the "sign in to keep what you added" gate
        val gate = next(add)
        controllerOf(add).pause().stop()
        gate.findViewById<View>(R.id.continueBtn).performClick()
        val signUp = next(gate)
        val makePass = NotesDriver.signUp(signUp, BACKEND)
        // back to the sign-up screen, which finishes itself (CLEAR_TOP); the gate shows again and the user leaves it
        var back: Intent? = null
        waitFor { back = shadowOf(makePass).nextStartedActivity; back != null }
        assertEquals(SignUpActivity::class.java.name, back!!.component!!.className)
        controllerOf(signUp).newIntent(back)
        gate.onBackPressed()
        controllerOf(add).restart().resume()
        NotesDriver.leave(main, add) // signed in now: the note is saved and the editor closes
        controllerOf(main).restart().resume()
        waitFor { noteTitles(main) == listOf("Shopping") }
    }
}
