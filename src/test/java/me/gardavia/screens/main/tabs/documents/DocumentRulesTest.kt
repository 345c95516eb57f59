package me.gardavia.screens.main.tabs.documents

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ocr.result.ParcelableField
import app.valvono.overlay.IdCardData
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.forms.search.SearchDocumentsActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.smartfields.SmartFieldExpandActivity
import me.gardavia.smartfields.connector.ScanActivityConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issues 15, 27: the add screen's search, the save of a form with a required field empty, suggestions and the scan (backed out of once). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DocumentRulesTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    private fun openPassport(): ModifyPaperActivity {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        return DocumentsDriver.openForm(DocumentsDriver.openAdd(main), "Passport")
    }

    private fun texts(activity: Activity) = DocumentsDriver.views(activity.window.decorView)
            .filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun searchListsTheFormTypesMatching() {
        val add = DocumentsDriver.openAdd(DocumentsDriver.signInToDocuments(BACKEND))
        waitFor { add.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_item) != null }
        tap(add.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_item).actionView!!.findViewById<View>(R.id.search_button))
        val search = next(add) as SearchDocumentsActivity
        val query = search.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_item).actionView!!
                .findViewById<EditText>(R.id.search_src_text)
        // a query typed before the forms have loaded is dropped (the view model's first-commit rule): typed again until
        // found, cleared first (SearchView passes on only a query that differs from its last)
        waitFor { query.setText(""); query.setText("pass"); "Passport" in texts(search) }
        assertFalse("Vehicle registration certificate" in texts(search))
    }

    @Test
    fun saveWithARequiredFieldEmptyStaysAndMarksIt() {
        val modify = openPassport()
        DocumentsDriver.fill(modify, mapOf("First name" to "Ivan")) // Save is enabled once the form holds a value
        tap(modify.findViewById<View>(R.id.createDocSubmit))
        idle()
        assertFalse(modify.isFinishing)
        // the code has no message for it: the required field's title takes the invalid colour (and the form scrolls to it)
        val title = DocumentsDriver.views(modify.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Surname" }
        assertEquals(ContextCompat.getColor(modify, R.color.core_invalid_title_text_color), title.currentTextColor)
    }

    @Test
    fun anUnfinishedDateIsNotTakenByTheFieldEditor() {
        val editor = DocumentsDriver.openField(openPassport(), "Date of birth") // an optional field
        DocumentsDriver.typeInto(editor, "12.05")
        tap(editor.findViewById<View>(R.id.btn_done))
        idle()
        assertFalse(editor.isFinishing)
        DocumentsDriver.typeInto(editor, "12.05.1990")
        tap(editor.findViewById<View>(R.id.btn_done))
        waitFor { editor.isFinishing }
    }

    @Test
    fun addressSuggestionsComeFromTheStandIn() {
        val modify = openPassport()
        val editor = DocumentsDriver.openField(modify, "Registration address")
        DocumentsDriver.typeInto(editor, "Москва Тв")
        waitFor { texts(editor).containsAll(listOf("г Москва, ул Тверская, д 7", "г Москва, ул Тверская, д 13")) }
        assertFalse("г Санкт-Петербург, Невский пр-кт, д 28" in texts(editor))
    }

    @Test
    fun passportScanFillsTheForm() {
        // as on a device, only a declared scanner starts
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val modify = openPassport()
        // the recognition engine is a device's: the scanner's result is handed to the editor as the scanner gives it
        fun scan(resultCode: Int, data: Intent?) {
            waitFor { modify.findViewById<View>(R.id.smartFieldScanBtn).isShown }
            tap(modify.findViewById<View>(R.id.smartFieldScanBtn))
            val editor = next(modify, parcelled = true) as SmartFieldExpandActivity
            shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, resultCode, data)
            waitFor { editor.isFinishing }
            returnTo(modify, editor)
        }
        scan(Activity.RESULT_CANCELED, null) // backed out: the scanner sets its result with no Intent
        val document = IdCardData(mapOf("surname" to ParcelableField("surname", "IVANOV", true, 1.0), "name" to ParcelableField("name", "IVAN", true, 1.0)))
        scan(Activity.RESULT_OK, Intent().putExtra(ScanActivityConnector.RESULT_KEY_DOCUMENT, document))
        waitFor { texts(modify).containsAll(listOf("IVANOV", "IVAN")) }
    }
}
