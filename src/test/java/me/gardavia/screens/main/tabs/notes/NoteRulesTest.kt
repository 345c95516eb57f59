/*
 * Checks the editor's rules after a fresh sign-up in each test: the body's length hint, the cut of
 * a paste that would pass the limit, a title paste that goes in whole, Apply that finishes a new
 * note with its id but keeps an edited one open, and back that drops a note whose title was
 * cleared. The private press and openFirst run the looper or wait for the editor's text, so each
 * assertion sees a settled screen.
 */
package me.gardavia.screens.main.tabs.notes

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.leave
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.openEditor
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.signInToNotes
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import me.gardavia.screens.main.tabs.notes.addnote.NoteBodyInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.schedulers.Schedulers
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The rules the notes jobs rest on, inside the editor after sign-in: the note limit (the config's validation.notes:
 * hint at 9000, 10000 at most), the save/update branch, and the discard of an emptied note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NoteRulesTest {

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun limitHintShowsAtTheThresholdAndAPasteOverTheLimitAsksToCut() {
        val add = openEditor(signInToNotes(BACKEND))
        // The limits come through the view model's lengthState, so nothing is typed until it holds
        // a value.
        waitFor { add.viewModel.lengthState.value != null }
        val body = add.findViewById<NoteBodyInput>(R.id.inputNoteContent)
        val hint = add.findViewById<TextView>(R.id.addNoteLimitHint)
        body.setText("x".repeat(8999))
        assertFalse(hint.isShown)
        body.append("x")
        // The hint is off at 8999 characters and on at 9000: the threshold counts as reached.
        assertTrue(hint.isShown)
        assertEquals("9000 of 10000", hint.text.toString())

        // 9990 leaves room for 10 more, so the 20-character paste below overshoots the 10000 limit
        // by 10.
        body.setText("x".repeat(9990))

        add.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "y".repeat(20)))
        // The caret goes to the end so the paste lands after the x's.
        body.setSelection(body.length())
        body.onTextContextMenuItem(android.R.id.paste)
        // Accepting the dialog keeps the first 10 pasted characters: 9990 + 10 = 10000.
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("x".repeat(9990) + "y".repeat(10), body.text.toString())
        body.append("z")
        // At the limit the typed z is refused, so the length stays 10000.
        assertEquals(10000, body.length())
    }

    @Test
    fun aPasteIntoTheTitleWhichHasNoLimitGoesInWhole() {
        val add = openEditor(signInToNotes(BACKEND))
        waitFor { add.viewModel.lengthState.value != null }
        val title = add.findViewById<NoteBodyInput>(R.id.inputNoteName)
        add.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "Groceries"))
        title.onTextContextMenuItem(android.R.id.paste)
        assertEquals("Groceries", title.text.toString())
    }

    @Test
    fun applySavesANewNoteAndReturnsItsIdThenUpdatesItWhenOpenedAgain() {
        val main = signInToNotes(BACKEND)
        val add = openEditor(main)
        assertFalse(add.findViewById<View>(R.id.noteDeleteBtn).isShown) // MenuStateObserver: a new note has nothing to delete
        assertFalse(add.findViewById<View>(R.id.noteShareBtn).isClickable) // nor, while empty, to share
        add.findViewById<EditText>(R.id.inputNoteName).setText("Shopping")
        assertTrue(add.findViewById<View>(R.id.noteShareBtn).isClickable)
        shadowOf(add).clickMenuItem(R.id.apply)
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val uid = shadowOf(add).resultIntent.getStringExtra("arg.ADDED_PAPER_ID")
        returnTo(main, add)
        waitFor { noteTitles(main) == listOf("Shopping") }

        val edit = openFirst(main, "Shopping")
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.noteDeleteBtn).visibility)
        edit.findViewById<EditText>(R.id.inputNoteName).setText("Shopping list")
        shadowOf(edit).clickMenuItem(R.id.apply)
        // getNote is read on the io scheduler and blocked on, since the Room store refuses
        // main-thread reads; uid comes from the first Apply's result, so a missing extra fails
        // here.
        waitFor { edit.viewModel.notesInteractor.getNote(uid!!).subscribeOn(Schedulers.io()).blockingGet().title == "Shopping list" }
        // Unlike a new note, Apply on an existing one saves without closing the editor.
        assertFalse(edit.isFinishing)
    }

    @Test
    fun anEmptiedNoteIsDiscardedOnBack() {
        val main = signInToNotes(BACKEND)
        val add = openEditor(main)
        add.findViewById<EditText>(R.id.inputNoteName).setText("Shopping")
        leave(main, add)
        waitFor { noteTitles(main) == listOf("Shopping") }

        val edit = openFirst(main, "Shopping")
        // Its body was never set, so clearing the title leaves the note empty.
        edit.findViewById<EditText>(R.id.inputNoteName).setText("")
        leave(main, edit)
        waitFor { noteTitles(main).isEmpty() }
    }

    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // The click's work is queued on the main looper; idling runs it before the next assertion.
        NotesDriver.idle()
    }

    private fun openFirst(main: MainActivity, title: String): AddNoteActivity {
        val edit = NotesDriver.openFirst(main)
        // NotesDriver.openFirst returns as soon as the editor is built; this waits until the
        // stored title has loaded into it.
        waitFor { edit.findViewById<EditText>(R.id.inputNoteName).text.toString() == title }
        return edit
    }
}
