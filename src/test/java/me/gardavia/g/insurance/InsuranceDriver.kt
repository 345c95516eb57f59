package me.gardavia.g.insurance

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.controllerOf
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.robolectric.Shadows.shadowOf
import ru.tinkoff.tisdk.fq.FQActivity
import ru.tinkoff.tisdk.fq.FQResultActivity
import ru.tinkoff.tisdk.qq.ui.QuickQuoteActivity
import ru.tinkoff.tisdk.qq.ui.EnterVehicleActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Year
import java.time.Duration

/** The insurance part's steps, on DocumentsDriver's: a saved vehicle certificate, its offer card, the SDK's pick lists. */
object InsuranceDriver {

    /** Signs up and opens the Documents tab. */
    fun signIn(backend: BackendStandIn): MainActivity = DocumentsDriver.signInToDocuments(backend)

    /** Saves a vehicle registration certificate of [car] (make and model) and opens it: its screen. */
    fun saveAndOpenSts(main: MainActivity, car: String, plate: String, year: String = "2018"): ShowDocumentActivity {
        DocumentsDriver.addDocument(main, "Vehicle registration certificate", mapOf("Certificate number" to "7701 123456",
                "Registration plate" to plate, "Make and model" to car, "Year of manufacture" to year))
        return DocumentsDriver.openDocument(main, "$car $plate")
    }

    /** Saves a vehicle passport of [car] (make and model), its form picked from the add screen's group "Car", and opens it: its screen. */
    fun saveAndOpenPts(main: MainActivity, car: String, number: String, year: String = "2018"): ShowDocumentActivity {
        val add = DocumentsDriver.openAdd(main)
        tap(clickable(shown(add, "Car")))
        val group = next(add)
        val modify = DocumentsDriver.openForm(group, "Vehicle passport")
        DocumentsDriver.fill(modify, mapOf("Number" to number, "Make and model" to car, "Year of manufacture" to year))
        tap(modify.findViewById<View>(R.id.createDocSubmit))
        for ((parent, child) in listOf(group to modify, add to group, main to add)) {
            waitFor { child.isFinishing }
            returnTo(parent, child)
        }
        return DocumentsDriver.openDocument(main, car)
    }

    /** The offer card's text of [id] (offerTitle, offerSubtitle), once the card shows it. */
    fun offerText(show: ShowDocumentActivity, id: Int): String? =
            show.supportFragmentManager.fragments.filterIsInstance<OfferFragment>().firstOrNull()?.view
                    ?.findViewById<TextView>(id)?.text?.toString()?.takeIf { it.isNotEmpty() }

    /** The price of the OSAGO offer that [show], a certificate of [car] (make and model), shows once its card has come. */
    fun osagoPrice(show: ShowDocumentActivity, car: String): Int {
        waitFor { offerText(show, R.id.offerTitle) != null }
        check(offerText(show, R.id.offerSubtitle) == "for $car")
        return Regex("OSAGO and KASKO from (\\d+) RUB").matchEntire(offerText(show, R.id.offerTitle)!!)!!.groupValues[1].toInt()
    }

    /**
     * Removes the offer settings that Main's refresh downloaded (ConfigRepository's files store, filesDir/config), once
     * written, as on a device that never reached the server: the app then reads its bundled ones.
     */
    fun removeDownloadedOfferSettings(main: MainActivity) {
        val file = File(main.filesDir, "config/gardavia_offer_settings")
        waitFor { file.exists() }
        check(file.delete())
    }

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
        waitFor { dialog<AlertDialog>(restoration) != null || shadowOf(restoration).peekNextStartedActivity() != null }
        dialog<AlertDialog>(restoration)?.let { tap(it.getButton(DialogInterface.BUTTON_NEGATIVE)) }
        return next(restoration) as EnterVehicleActivity
    }

    /** Taps the row of [form]'s field titled [title]: the field editor, on a parcelled copy of the form. */
    fun openField(form: Activity, title: String): Activity {
        tap(clickable(shown(form, title)))
        return next(form, parcelled = true)
    }

    /** The value [form]'s row of the field titled [title] shows. */
    fun fieldValue(form: Activity, title: String): String = clickable(shown(form, title)).findViewById<TextView>(R.id.value).text.toString()

    /**
     * OSAGO from the app's start to the full quote's price: signs up, saves and opens a Kia Rio's certificate, picks the
     * vehicle from its offer card, hands the quick quote (shown to [atQuickQuote] once it has its price) on through the
     * documents to have at hand to the full quote, types its steps in the field editor (the policyholder is the owner and
     * the one named driver, a novice; the car needs a diagnostic card) and goes to its result screen:
     * the screen, once it shows the price.
     */
    fun fullQuoteResult(backend: BackendStandIn, atQuickQuote: (QuickQuoteActivity) -> Unit = {}): FQResultActivity {
        val enter = startOsago(saveAndOpenSts(signIn(backend), "Kia Rio", "A123BC77"))
        // the only body is picked by itself
        for (step in listOf("Kia", "Rio", "2018", "1.6 (106 hp)", "Manual")) {
            pick(enter, R.id.suggestsRecycler, step)
        }
        enter.findViewById<TextView>(R.id.nextBtn).performClick()
        val quote = next(enter) as QuickQuoteActivity
        waitFor { quote.findViewById<TextView>(R.id.quote).text.isNotEmpty() }
        atQuickQuote(quote)
        // on to the full quote's form, through the list of documents to have at hand
        quote.findViewById<TextView>(R.id.nextBtn).performClick()
        val prepare = next(quote)
        prepare.findViewById<TextView>(R.id.action_button).performClick()
        returnTo(quote, prepare)
        val full = next(quote) as FQActivity
        waitFor { full.findViewById<ViewGroup>(R.id.step_container).childCount > 0 }
        // the plate takes its own mask, Latin letters as their Cyrillic twins
        check(fillStep(full, "Licence plate", "A123BC77", "Свидетельство о регистрации ТС", "XTA21099012345678",
                "7701123456", "01.03.2023") == "А 123 ВС 77")
        // one named driver, the policyholder, driving since last year: a novice
        val since = Year.now().value - 1
        val person = arrayOf("Иванов Иван Иванович", "01.02.1985", "4510123456", "01.03.2010",
                "Невский 28|г Санкт-Петербург, Невский пр-кт, д 28", "Yes")
        for ((first, values) in listOf("Full name" to person, "Full name" to person,
                "Drivers" to arrayOf("1", "$since", "Иванов Иван Иванович", "01.02.1985", "7712345678", "01.03.$since"),
                // a car of 2018 needs a diagnostic card: the gateway's check adds its number and date after the start date
                "E-mail" to arrayOf("ivan@example.com", "|In a week", "123456789012345", "01.06.${since + 2}"))) {
            tap(full.findViewById(R.id.btn_next))
            fillStep(full, first, *values)
        }
        tap(full.findViewById(R.id.btn_next))
        val result = next(full) as FQResultActivity
        waitFor { result.findViewById<View>(R.id.calculate_progress).visibility != View.VISIBLE && result.findViewById<View>(R.id.result_quote_view).isShown }
        return result
    }

    /**
     * The dialog of type [D] [screen] shows (the SDK's dialogs are dialog fragments), if any: an AppCompat AlertDialog,
     * or a platform one for its one-button notices (a wrong SMS code...).
     */
    inline fun <reified D : Dialog> dialog(screen: FragmentActivity): D? = screen.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog as? D }.firstOrNull { it.isShowing }

    /**
     * Fills the full quote's step whose first field is titled [first]: its editor opens on a parcelled copy of the form
     * and shows the step's fields one by one; each of [values] is typed into a field that takes text ("typed|suggestion"
     * also taps that suggestion), or names the choice to tap; Next goes on, and after the last field hands the form back.
     * The value the form then shows in the first field.
     */
    fun fillStep(full: FQActivity, first: String, vararg values: String): String {
        tap(fieldRow(full, first))
        fill(full, next(full, parcelled = true), *values)
        return fieldRow(full, first).findViewById<TextView>(R.id.value).text.toString()
    }

    /** Fills the fields [editor] shows from the one it shows now, as [fillStep] does, and hands the form back to [form]. */
    fun fill(form: Activity, editor: Activity, vararg values: String) {
        var title: String? = null
        for (value in values) {
            // the next field shows once the last one's checks have come back
            waitFor { pageTitle(editor).let { it != null && it != title } }
            title = pageTitle(editor)
            val input = DocumentsDriver.views(editor.findViewById(R.id.container)).filterIsInstance<EditText>().firstOrNull { it.isShown }
            if (input != null) {
                input.setText(value.substringBefore('|'))
                if ('|' in value) tap(clickable(shown(editor, value.substringAfter('|'))))
            } else {
                tap(clickable(shown(editor, value)))
            }
            // Next until the editor goes on (a choice may go on by itself; the start date only once its check is back)
            waitFor { editor.isFinishing || pageTitle(editor) != title || run { tap(editor.findViewById(R.id.btn_next)); false } }
        }
        // a choice that went on by itself may leave the editor past the last field: its button then says Done
        if (!editor.isFinishing) tap(editor.findViewById(R.id.btn_next))
        waitFor { editor.isFinishing }
        backTo(form, editor)
    }

    /** The SMS code the gateway stand-in sent to [phone] (digits), read back as tests read it (api/auth/last_sms_code). */
    fun smsCode(backend: BackendStandIn, phone: String): String {
        var code: String? = null
        // an error reply until the code is sent
        waitFor { code = runCatching { gateway(backend, "api/auth/last_sms_code?phone=$phone").asString }.getOrNull(); code != null }
        return code!!
    }

    /** [screen] comes back from the finished [child] as on a device: paused while the child showed, its result, resumed. */
    fun backTo(screen: Activity, child: Activity) {
        controllerOf(screen).pause()
        returnTo(screen, child)
        controllerOf(screen).resume()
    }

    private fun pageTitle(editor: Activity) =
            DocumentsDriver.views(editor.window.decorView).firstOrNull { it is TextView && it.isShown && it.id == R.id.title }
                    ?.let { (it as TextView).text.toString() }

    private fun shown(screen: Activity, text: String): View {
        var view: View? = null
        waitFor { view = DocumentsDriver.views(screen.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }; view != null }
        return view!!
    }

    private fun clickable(view: View): View = if (view.isClickable || view.parent !is View) view else clickable(view.parent as View)

    /** The row of the full quote's field titled [title] on the step shown (the steps' pager lays out page n at n widths). */
    fun fieldRow(full: FQActivity, title: String): View {
        var row: View? = null
        waitFor {
            val pager = DocumentsDriver.views(full.findViewById(R.id.step_container)).filterIsInstance<ViewPager>().first()
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.currentItem * pager.width }
            row = page?.let { DocumentsDriver.views(it) }?.firstOrNull { it is TextView && it.isShown && it.text.toString() == title }
            row != null
        }
        return clickable(row!!)
    }

    /**
     * Taps the row of [list] that shows [text]; [tick] ms pass on the main looper's clock at each look (the KASKO
     * form's vehicle field picks a step's only suggestion by itself 100 ms after it comes).
     */
    fun pick(screen: Activity, list: Int, text: String, tick: Long = 0) {
        var row: View? = null
        waitFor {
            if (tick > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tick))
            val recycler = screen.findViewById<RecyclerView>(list)
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                    .firstOrNull { DocumentsDriver.views(it).any { view -> view is TextView && view.text.toString() == text } }
            row != null
        }
        row!!.performClick()
    }

    // ---- a bought policy (PoliciesJobTest)

    /**
     * The insurance payments the tests make, which the stand-in reads (BackendStandIn("--payments", PAYMENTS.path)): one
     * file a process, as the class rule and the test (in Robolectric's sandbox) each load this class.
     */
    val PAYMENTS = File(System.getProperty("java.io.tmpdir"), "gardavia-payments-${ProcessHandle.current().pid()}.txt")
            .apply { delete(); deleteOnExit() }

    /**
     * Buys an OSAGO policy for [phone] on the gateway stand-in as the SDK does (SMS sign-in, deal, completion, payment
     * order), then pays its order with a policy number, as only a test may (payments answer unpaid): that number.
     */
    fun buyPaidOsago(backend: BackendStandIn, phone: String, plate: String, from: String, to: String): String {
        val sent = gateway(backend, "api/auth/sms_code", """{"Phone":"$phone","DeviceId":"test"}""").asJsonObject
        val code = smsCode(backend, phone)
        val token = gateway(backend, "api/auth/signup", """{"Code":"$code","AccessToken":"${sent["AccessToken"].asString}"}""")
                .asJsonObject["AccessToken"].asString
        val deal = gateway(backend, "api/deal/eosago_update", """{"SetDetails":{"OsagoQuote":{"Quote":{"EffectiveDate":"$from",
            "ExpirationDate":"$to"}}},"VehicleDetails":{"VehicleReferenceInfo":{"VehicleReferenceDetails":{"RateGroup":"106"}},
            "VehicleLegalInfo":{"RegistrationNumber":"$plate","VIN":"XTA21099000000001"}}}""", token).asJsonObject["Deal"].asJsonObject
        val set = deal["SetDetails"].asJsonObject["SetNumber"].asString
        gateway(backend, "api/quoteSet/complete", """{"SetNumber":"$set"}""", token)
        val order = gateway(backend, "api/paycart/payment_order?setNumber=$set", token = token).asJsonObject["OrderId"].asString
        return "XXX%010d".format(order.filter(Char::isDigit).toLong()).also { PAYMENTS.appendText("$order $it\n") }
    }

    /** A call to the gateway stand-in (a POST of [body] when given): its payload. */
    private fun gateway(backend: BackendStandIn, path: String, body: String? = null, token: String? = null): JsonElement {
        val connection = URL(backend.url() + path).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["Payload"]
    }
}
