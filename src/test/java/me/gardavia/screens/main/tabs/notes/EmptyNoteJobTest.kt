/*
 * Signs in, opens the note editor and leaves it untouched, then checks that the Notes list holds
 * no titles.
 */
package me.gardavia.screens.main.tabs.notes

import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.signInToNotes
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Back from the editor with both title and body empty drops the new note. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EmptyNoteJobTest {

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun backWithEmptyInputsClosesTheEditorAndAddsNoNote() {
        val main = signInToNotes(BACKEND)
        // The editor is left exactly as it opened, so both the title and the body are empty.
        NotesDriver.leave(main, NotesDriver.openEditor(main))
        // This is checked straight after leaving, with no waitFor, so the list must already be
        // empty at this point.
        assertEquals(emptyList<String>(), noteTitles(main))
    }
}
