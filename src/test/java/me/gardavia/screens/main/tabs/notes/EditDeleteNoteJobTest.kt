package me.gardavia.screens.main.tabs.notes

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.notes
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 6, job b: a note opened from the Notes list is edited and the list shows the change; deleted after the
 * confirm dialog, it leaves the list and shows in the trash (More -> trash).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditDeleteNoteJobTest {

    @Test
    fun anOpenedNoteIsEditedAndDeletedToTheTrash() {
        val main = NotesDriver.signInToNotes(BACKEND)
        NotesDriver.leave(main, type(NotesDriver.openEditor(main), "Groceries", "milk"))
        waitFor { noteTitles(main) == listOf("Groceries") }

        val edit = NotesDriver.openFirst(main)
        waitFor { edit.findViewById<EditText>(R.id.inputNoteName).text.toString() == "Groceries" }
        NotesDriver.leave(main, type(edit, "Groceries and bread", "milk"))
        waitFor { noteTitles(main) == listOf("Groceries and bread") }

        val delete = NotesDriver.openFirst(main)
        waitFor { delete.findViewById<View>(R.id.noteDeleteBtn).isShown }
        delete.findViewById<View>(R.id.noteDeleteBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        returnTo(main, delete)
        // The last note gone, the tab shows its empty board in place of the list.
        waitFor { notes(main).findViewById<View>(R.id.titleEmptyBoard).isShown && !notes(main).findViewById<View>(R.id.entriesList).isShown }

        val trash = NotesDriver.openTrash(main)
        waitFor { "Groceries and bread" in texts(trash.findViewById(R.id.recyclerBinList)) }
    }

    private fun type(add: android.app.Activity, title: String, body: String) = add.apply {
        findViewById<EditText>(R.id.inputNoteName).setText(title)
        findViewById<EditText>(R.id.inputNoteContent).setText(body)
    } as AddNoteActivity

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
