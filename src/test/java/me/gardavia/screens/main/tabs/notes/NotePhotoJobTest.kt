package me.gardavia.screens.main.tabs.notes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.di2.BackendStandIn
import me.gardavia.injection.download.Note
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.notes
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A note with only a photo, picked from the gallery through the editor's photo button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotePhotoJobTest {

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun photoPickedFromGalleryIsAttachedAndListed() {
        val main = NotesDriver.signInToNotes(BACKEND)
        NotesDriver.tapAdd(main)
        val add = next(main) as AddNoteActivity
        NotesDriver.attachPhoto(add) // photo button -> the attachment sheet -> photo -> the picker's gallery
        assertTrue(add.findViewById<View>(R.id.photoNotesBox).isShown)

        NotesDriver.leave(main, add)
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        waitFor { list.childCount == 1 }
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.noteImg).isShown)
        // Checked as GONE, not just unshown: the title row takes no room in a photo-only note.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.inputNoteName).visibility)
        // with no title, the note goes by its file count (the app index and the widget show it so)
        val note = (list.adapter as DelegationAdapter).copyItems().single() as Note
        assertEquals("1 file", note.getDisplayTitle(ResourceManager(RuntimeEnvironment.getApplication())))
    }

    @Test
    fun backInThePickerAfterTheAppWasInTheBackgroundClosesIt() {
        val main = NotesDriver.signInToNotes(BACKEND)
        NotesDriver.tapAdd(main)
        val picker = NotesDriver.openPicker(next(main) as AddNoteActivity)
        // The picker is stopped and started again through the controller that next() recorded for
        // it.
        NotesDriver.toBackgroundAndBack(picker)
        picker.onBackPressed()
        NotesDriver.idle()
        assertTrue(picker.isFinishing)
    }
}
