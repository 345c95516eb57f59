package ru.tinkoff.tisdk

import android.view.ViewGroup
import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.g.insurance.InsuranceDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.tinkoff.tisdk.fq.FQActivity
import ru.tinkoff.tisdk.qq.ui.QuickQuoteActivity

/** Issue 21, job 1: OSAGO from a vehicle certificate's offer card: the vehicle picked step by step, the quick quote's price, the full quote's steps typed in the field editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OsagoJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun offerCardToFullQuote() {
        val main = InsuranceDriver.signIn(BACKEND)
        val show = InsuranceDriver.saveAndOpenSts(main, "Kia Rio", "A123BC77")
        val enter = InsuranceDriver.startOsago(show)
        // the only body is picked by itself
        for (step in listOf("Kia", "Rio", "2018", "1.6 (106 hp)", "Manual")) {
            InsuranceDriver.pick(enter, R.id.suggestsRecycler, step)
        }
        enter.findViewById<TextView>(R.id.nextBtn).performClick()
        val quote = next(enter) as QuickQuoteActivity
        waitFor { quote.findViewById<TextView>(R.id.quote).text.isNotEmpty() }
        assertEquals("Kia Rio", quote.findViewById<TextView>(R.id.vehicleDescription).text.toString())
        // Moscow (the region of a loopback caller): 4118 x 1.8, 106 hp: x 1.2, any driver: x 1.94
        assertEquals("~ 17 256,07 ₽", quote.findViewById<TextView>(R.id.quote).text.toString().replace('\u00A0', ' '))
        // on to the full quote's form, through the list of documents to have at hand
        quote.findViewById<TextView>(R.id.nextBtn).performClick()
        val prepare = next(quote)
        prepare.findViewById<TextView>(R.id.action_button).performClick()
        returnTo(quote, prepare)
        val full = next(quote) as FQActivity
        waitFor { full.findViewById<ViewGroup>(R.id.step_container).childCount > 0 }
        // its fields are typed in the field editor: the plate takes its own mask, Latin letters as their Cyrillic twins
        assertEquals("А 123 ВС 77", InsuranceDriver.fillStep(full, "Licence plate", "A123BC77",
                "Свидетельство о регистрации ТС", "XTA21099012345678", "7701123456", "01.03.2019"))
        val person = arrayOf("Иванов Иван Иванович", "01.02.1985", "4510123456", "01.03.2010", "Невский 28|г Санкт-Петербург, Невский пр-кт, д 28", "Yes")
        for ((first, values) in listOf("Full name" to person, "Full name" to person, "Drivers" to arrayOf("Anyone may drive"))) {
            tap(full.findViewById(R.id.btn_next))
            InsuranceDriver.fillStep(full, first, *values)
        }
        // the four steps are accepted: on to the conditions
        tap(full.findViewById(R.id.btn_next))
        InsuranceDriver.fieldRow(full, "E-mail")
    }
}
