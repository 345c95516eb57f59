package me.gardavia.g.insurance

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.di2.BackendAddress
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.robolectric.Shadows.shadowOf
import ru.tinkoff.tisdk.gateway.Config
import ru.tinkoff.tisdk.fq.FQActivity
import ru.tinkoff.tisdk.qq.ui.EnterVehicleActivity

/** The insurance part's steps, on DocumentsDriver's: a saved vehicle certificate, its offer card, the SDK's pick lists. */
object InsuranceDriver {

    /**
     * Signs up and opens the Documents tab; the insurance SDK, set up once a process, follows this test's stand-in
     * (its hosts took the first one's address).
     */
    fun signIn(backend: BackendStandIn): MainActivity = DocumentsDriver.signInToDocuments(backend).also {
        Config.setBaseUrlInsurance(BackendAddress.of(Config.getBaseUrlInsurance()))
    }

    /** Saves a vehicle registration certificate of [car] (make and model) and opens it: its screen. */
    fun saveAndOpenSts(main: MainActivity, car: String, plate: String, year: String = "2018"): ShowDocumentActivity {
        DocumentsDriver.addDocument(main, "Vehicle registration certificate", mapOf("Certificate number" to "7701 123456",
                "Registration plate" to plate, "Make and model" to car, "Year of manufacture" to year))
        return DocumentsDriver.openDocument(main, "$car $plate")
    }

    /** The offer card's text of [id] (offerTitle, offerSubtitle), once the card shows it. */
    fun offerText(show: ShowDocumentActivity, id: Int): String? =
            show.supportFragmentManager.fragments.filterIsInstance<OfferFragment>().firstOrNull()?.view
                    ?.findViewById<TextView>(id)?.text?.toString()?.takeIf { it.isNotEmpty() }

    /** Taps the offer card. */
    fun tapOffer(show: ShowDocumentActivity) {
        waitFor { offerText(show, R.id.offerTitle) != null }
        show.supportFragmentManager.fragments.filterIsInstance<OfferFragment>().first().requireView()
                .findViewById<View>(R.id.offerRoot).performClick()
    }

    /**
     * Taps the offer card: the SDK's first screen. It offers to go on with a process left before (the SDK is set up
     * once a process, so an earlier test's process is still there): that is declined, as a user starting afresh does.
     */
    fun startOsago(show: ShowDocumentActivity): EnterVehicleActivity {
        tapOffer(show)
        val restoration = next(show) as FragmentActivity
        waitFor { dialog(restoration) != null || shadowOf(restoration).peekNextStartedActivity() != null }
        dialog(restoration)?.let { tap(it.getButton(DialogInterface.BUTTON_NEGATIVE)) }
        return next(restoration) as EnterVehicleActivity
    }

    /** The dialog [screen] shows (the SDK's dialogs are dialog fragments), if any. */
    fun dialog(screen: FragmentActivity): AlertDialog? = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog as? AlertDialog }.firstOrNull { it.isShowing }

    /**
     * Types [value] into the full quote's field titled [title]: its editor opens on a parcelled copy of the form, Done
     * hands it back. The value the form then shows.
     */
    fun fill(full: FQActivity, title: String, value: String): String {
        tap(fieldRow(full, title))
        val editor = next(full, parcelled = true)
        var input: EditText? = null
        waitFor { input = DocumentsDriver.views(editor.findViewById(R.id.container)).filterIsInstance<EditText>().firstOrNull { it.isShown }; input != null }
        input!!.setText(value)
        tap(editor.findViewById(R.id.btn_done))
        waitFor { editor.isFinishing }
        returnTo(full, editor)
        return fieldRow(full, title).findViewById<TextView>(R.id.value).text.toString()
    }

    private fun fieldRow(full: FQActivity, title: String): View {
        var row: View? = null
        waitFor {
            row = DocumentsDriver.views(full.findViewById(R.id.step_container))
                    .firstOrNull { it is TextView && it.isShown && it.text.toString() == title }
            row != null
        }
        while (!row!!.isClickable) row = row!!.parent as View
        return row!!
    }

    /** Taps the row of [list] that shows [text]. */
    fun pick(screen: Activity, list: Int, text: String) {
        var row: View? = null
        waitFor {
            val recycler = screen.findViewById<RecyclerView>(list)
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                    .firstOrNull { DocumentsDriver.views(it).any { view -> view is TextView && view.text.toString() == text } }
            row != null
        }
        row!!.performClick()
    }
}
