package ru.tinkoff.tisdk

import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.g.insurance.InsuranceDriver
import me.gardavia.g.insurance.InsuranceDriver.fieldValue
import me.gardavia.g.insurance.InsuranceDriver.offerText
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.tinkoff.tisdk.casco.CascoActivity
import ru.tinkoff.tisdk.casco.CascoResultInfoActivity
import java.time.Year
import kotlin.math.pow

/** KASKO from a vehicle passport's offer card: the request form filled in the field editor, sent, its result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class KaskoJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun offerCardToResult() {
        val main = InsuranceDriver.signIn(BACKEND)
        val show = InsuranceDriver.saveAndOpenPts(main, "Toyota Camry", "77 УУ 123456")
        // the Camry's 3 200 000 less 10% a year of age, x (4% + 0.5% a year of age)
        val age = Year.now().value - 2018
        val kasko = Math.round(3_200_000 * 0.9.pow(age)) * (0.04 + 0.005 * age)
        waitFor { offerText(show, R.id.offerTitle) != null }
        assertEquals("KASKO from %.0f RUB".format(kasko), offerText(show, R.id.offerTitle))
        InsuranceDriver.tapOffer(show)
        val casco = next(show) as CascoActivity
        // the editor shows the form's fields one by one: the vehicle step by step (Camry, the maker's only model, and
        // Sedan, the only body, are picked by themselves), the region from the suggestions, the phone, the name
        val editor = InsuranceDriver.openField(casco, "Vehicle")
        for (step in listOf("Toyota", "2018", "2.0 (150 hp)", "Automatic")) InsuranceDriver.pick(editor, R.id.list, step, tick = 100)
        tap(editor.findViewById(R.id.btn_next))
        InsuranceDriver.fill(casco, editor, "Санкт|г Санкт-Петербург", "9123456789", "Иванов Иван Иванович")
        // the vehicle's text keeps the space typing goes on after
        val car = "Toyota Camry 2018 Sedan 2.0 (150 hp) Automatic "
        assertEquals(listOf(car, "г Санкт-Петербург", "+7 (912) 345-67-89"), listOf("Vehicle", "Region", "Phone").map { fieldValue(casco, it) })
        // the application and its lead go to the gateway: the result screen
        tap(casco.findViewById(R.id.casco_btn_calculate))
        val result = next(casco) as CascoResultInfoActivity
        assertEquals("Иван Иванович, we will call you at +7 (912) 345-67-89", result.findViewById<TextView>(R.id.result_tv_message).text.toString())
        assertEquals("Car: $car", result.findViewById<TextView>(R.id.result_tv_car_info).text.toString())
        // its button closes it and the form with it: back at the document
        tap(result.findViewById(R.id.action_button))
        returnTo(casco, result)
        assertTrue(casco.isFinishing)
    }
}
