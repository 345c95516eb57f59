/*
 * Tests the Documents tab through DocumentsDriver. Two added documents must appear under their
 * form group titles both right away and after the app starts again and the master password is
 * entered. The forms screen reached from the add screen must hold one FormsFragment after being
 * recreated. Both tests share the class's BACKEND rule.
 */
package me.gardavia.screens.main.tabs.documents

import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.documents.forms.list.FormsActivity
import me.gardavia.screens.main.tabs.documents.forms.list.FormsFragment
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Two documents added on the Documents tab are listed in their form groups, and still are after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddDocumentJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun addedDocumentsAreListedInTheirGroups() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        DocumentsDriver.addDocument(main, "Passport", mapOf("Surname" to "Ivanov"))
        DocumentsDriver.addDocument(main, "Vehicle registration certificate", mapOf("Certificate number" to "77 XK 123456"))
        val listed = listOf("Personal documents", "Passport", "Car", "Vehicle registration certificate")
        // containsAll rather than equality: the tab shows other texts as well, and only the group
        // and form titles are checked.
        waitFor { DocumentsDriver.shownTexts(main).containsAll(listed) }

        // the app starts again; the stored master password leads to the password entry screen
        val entry = NotesDriver.startAgain()
        NotesDriver.enterPassword(entry, "Gard4via-Notes!")
        // The entry screen's next activity is Main; showTab opens the Documents tab on that new
        // instance.
        val again = DocumentsDriver.showTab(NotesDriver.next(entry) as MainActivity)
        waitFor { DocumentsDriver.shownTexts(again).containsAll(listed) }
    }

    @Test
    fun groupOfFormsShowsOneListAfterTheScreenIsRecreated() {
        val add = DocumentsDriver.openAdd(DocumentsDriver.signInToDocuments(BACKEND))
        val forms = DocumentsDriver.openRow(add, "Personal documents") as FormsActivity
        // recreate() takes the activity through stop and restore; a second FormsFragment added on
        // recreation would make the count 2.
        val recreated = NotesDriver.controllerOf(forms).recreate().get() as FormsActivity
        NotesDriver.idle()
        assertEquals(1, recreated.supportFragmentManager.fragments.count { it is FormsFragment })
    }
}
