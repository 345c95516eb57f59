package me.gardavia.screens.main.tabs.documents

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.modify.create.success.DocumentAddSuccessActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A passport saved with its owner's name keeps the owner (prefill tasks) and opens the success screen offering the owner's next passport; changing its owner's name there asks whether it is a new person (the owner dialog). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PersonTagJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun aPassportsOwnerIsKeptAndOfferedForTheNext() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        val modify = DocumentsDriver.openForm(DocumentsDriver.openAdd(main), "Passport")
        DocumentsDriver.fill(modify, mapOf("Surname" to "Ivanov", "First name" to "Ivan"))
        // the owner (a person tag) is built from the typed names off the main thread once the editor is back;
        // a Save before it has come saves no owner
        waitFor { modify.tags.any { it.tag.tagType == "person" } }
        tap(modify.findViewById<View>(R.id.createDocSubmit))
        val success = next(modify) as DocumentAddSuccessActivity

        // the owner's next passport is offered (the person tag the prefill tasks saved) and opens with the owner;
        // another first name asks whether it is a new person
        val offer = "${success.getString(R.string.doc_success_add)} Passport"
        waitFor { DocumentsDriver.views(success.window.decorView).any { it is TextView && it.text.toString() == offer } }
        tap(DocumentsDriver.views(success.window.decorView).first { it is TextView && it.text.toString() == offer }.parent as View)
        val again = next(success) as ModifyPaperActivity
        DocumentsDriver.fill(again, mapOf("First name" to "Petr"))
        waitFor { again.tags.any { it.tag.name == "Petr I." } }
        tap(again.findViewById<View>(R.id.createDocSubmit))
        var dialog: AlertDialog? = null
        waitFor { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val success2 = next(again) as DocumentAddSuccessActivity
        tap(success2.findViewById<View>(ResourceIds.documentAddSuccessReadyBtn))
        // Ready hands the new document's id back (result only) and the screen closes
        waitFor { success2.isFinishing }
    }
}
