package me.gardavia.g.insurance

import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.DocumentsDriver.views
import me.gardavia.screens.main.tabs.documents.show.DocumentPhotosJobTest
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An OSAGO policy the user bought (paid on the gateway stand-in) comes back with the next sync
 * (InsuranceImporter): an OSAGO policy among the documents, with its dates and its printed copy as a photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PoliciesJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn("--payments", InsuranceDriver.PAYMENTS.path)
    }

    @Test
    fun aBoughtPolicyShowsAmongTheDocumentsAfterASync() {
        val phone = NotesDriver.newPhone()
        val main = NotesDriver.signInToNotes(BACKEND, phone)
        val number = InsuranceDriver.buyPaidOsago(BACKEND, "7$phone", "A123BC77", "01.02.2027", "31.01.2028")
        val second = InsuranceDriver.buyPaidOsago(BACKEND, "7$phone", "B456CD78", "01.03.2027", "29.02.2028")

        syncNow(main)
        // both policies of one type come back
        waitFor { DocumentsDriver.shownTexts(DocumentsDriver.showTab(main)).containsAll(listOf(number, second)) }
        val show = DocumentsDriver.openDocument(main, number)
        waitFor { views(show.window.decorView).any { it is TextView && it.text.toString() == "31.01.2028" } }
        waitFor { DocumentPhotosJobTest.photoRow(show).adapter!!.itemCount == 2 } // the add chip, the printed policy
        show.finish()
        returnTo(main, show)

        syncNow(main) // a later sync imports neither again
        assertEquals(listOf(number, second), DocumentsDriver.shownTexts(DocumentsDriver.showTab(main)).filter { it.startsWith("XXX") }.sorted())
    }

    /** More -> Settings -> Sync now, once no run is under way; back to Main when the run it started is over. */
    private fun syncNow(main: MainActivity) {
        val settings = MoreDriver.openRow(main, R.string.other_settings)
        MoreDriver.syncNow(settings)
        settings.finish()
        returnTo(main, settings)
    }
}
