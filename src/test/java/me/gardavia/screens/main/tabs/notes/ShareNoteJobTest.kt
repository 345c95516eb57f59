package me.gardavia.screens.main.tabs.notes

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentJobTest
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A new note with two photos is shared (the sheet counts its photos; Photos -> Other apps sends both), then
 * edited, saved by the editor's onStop as the app goes to the background and back, and left: it is one note, on the
 * Notes tab and on the server, with the latest text (no conflict dialog holds the edit's sync: the photos' upload
 * leaves the note's server time as the share's sync stored it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShareNoteJobTest {
    @Test
    fun aSharedNoteIsSharedWithItsPhotosAndKeptOnce() {
        val main = NotesDriver.signInToNotes(BACKEND)
        val add = NotesDriver.type(NotesDriver.openEditor(main), "Wifi", "router code 7731")
        repeat(2) { NotesDriver.attachPhoto(add) }

        val sent = ShowDocumentJobTest.shareToOtherApp(add, Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")) {
            val media = NotesDriver.shareSheet(add).findViewById<TextView>(R.id.shareMedia)
            assertEquals("Photos (2 files)", media.text.toString())
            media.performClick()
            waitFor { !media.isShown } // the sheet goes on to its channels
        }
        val photos = sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("image/jpeg", "image/jpeg"), photos.map { add.contentResolver.getType(it) })

        NotesDriver.waitForSync() // the share's save is on the server
        add.findViewById<EditText>(R.id.inputNoteContent).setText("router code 7731, guest 4410")
        NotesDriver.waitForSyncAfter { NotesDriver.toBackgroundAndBack(add) } // the editor's onStop saves the edit
        NotesDriver.leave(main, add)
        NotesDriver.waitForSync()
        assertEquals(listOf("router code 7731, guest 4410"), NotesDriver.serverNotes())
        NotesDriver.idle()
        assertEquals(listOf("Wifi"), noteTitles(main))
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
