package me.gardavia.screens.main.tabs.documents

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.documents.modify.create.success.DocumentAddSuccessActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 15 (4): a passport saved with its owner's name keeps the owner (prefill tasks) and opens the success screen offering the owner's next documents; Ready closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PersonTagJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun aPassportWithItsOwnerLeadsToTheSuccessScreen() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        val modify = DocumentsDriver.openForm(DocumentsDriver.openAdd(main), "Passport")
        DocumentsDriver.fill(modify, mapOf("Surname" to "Ivanov", "First name" to "Ivan"))
        tap(modify.findViewById<View>(R.id.createDocSubmit))
        val success = next(modify) as DocumentAddSuccessActivity
        // the owner's next documents are offered (the person tag the prefill tasks saved)
        waitFor { (success.findViewById<RecyclerView>(ResourceIds.documentAddSuccessList).adapter?.itemCount ?: 0) > 0 }
        tap(success.findViewById<View>(ResourceIds.documentAddSuccessReadyBtn))
        // Ready hands the new document's id back (result only) and the screen closes
        waitFor { success.isFinishing }
    }
}
