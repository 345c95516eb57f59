package me.gardavia.screens.main.tabs.notes

import android.view.View
import android.widget.EditText
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.more.MoreDriver.texts
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.notes
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A note opened from the Notes list is edited and the list shows the change (and the home-screen
 * widget its new title over its kind); deleted after the confirm dialog, it leaves the list and shows in the
 * trash (More -> trash).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditDeleteNoteJobTest {

    @Test
    fun anOpenedNoteIsEditedAndDeletedToTheTrash() {
        val main = NotesDriver.signInToNotes(BACKEND)
        NotesDriver.leave(main, NotesDriver.type(NotesDriver.openEditor(main), "Groceries", "milk"))
        waitFor { noteTitles(main) == listOf("Groceries") }

        val edit = NotesDriver.openFirst(main)
        waitFor { edit.findViewById<EditText>(R.id.inputNoteName).text.toString() == "Groceries" }
        NotesDriver.leave(main, NotesDriver.type(edit, "Groceries and bread", "milk"))
        waitFor { noteTitles(main) == listOf("Groceries and bread") }
        // the widget's row, refreshed by the sync the save starts, shows the new title and the kind
        NotesDriver.waitForSync()
        assertEquals(listOf("Groceries and bread" to "Note"), NotesDriver.widgetRows().map { it.title to it.subTitle })

        NotesDriver.deleteFirst(main)
        // The last note gone, the tab shows its empty board in place of the list.
        waitFor { notes(main).findViewById<View>(R.id.titleEmptyBoard).isShown && !notes(main).findViewById<View>(R.id.entriesList).isShown }

        val trash = MoreDriver.openRow(main, R.string.other_trash)
        waitFor { "Groceries and bread" in texts(trash.findViewById(R.id.recyclerBinList)) }
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
