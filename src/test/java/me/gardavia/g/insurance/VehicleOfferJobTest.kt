package me.gardavia.g.insurance

import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Year
import kotlin.math.pow

/** A saved vehicle registration certificate shows the insurance offer with the price the gateway computes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VehicleOfferJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun savedStsShowsOfferWithComputedPrice() {
        val main = InsuranceDriver.signIn(BACKEND)
        val prices = listOf("Kia Rio" to "A123BC77", "Toyota Camry" to "B456CD78").map { (car, plate) ->
            val show = InsuranceDriver.saveAndOpenSts(main, car, plate)
            InsuranceDriver.osagoPrice(show, car).also {
                show.finish()
                returnTo(main, show)
            }
        }
        assertTrue("the dearer car's insurance costs more: $prices", prices[1] > prices[0])
    }

    /** With no downloaded offer settings (the server never reached) the app's bundled ones offer the same. */
    @Test
    fun bundledSettingsOfferWithoutDownload() {
        val main = InsuranceDriver.signIn(BACKEND)
        InsuranceDriver.removeDownloadedOfferSettings(main)
        val show = InsuranceDriver.saveAndOpenSts(main, "Kia Rio", "A123BC77")
        // OSAGO: 4118 x 1.3 (no region given) x 1.2 (106 hp) x 1.94 (any driver); KASKO: the Rio's 1 500 000 less 10% a
        // year of age, x (4% + 0.5% a year of age)
        val age = Year.now().value - 2018
        val price = 4118 * 1.3 * 1.2 * 1.94 + Math.round(1_500_000 * 0.9.pow(age)) * (0.04 + 0.005 * age)
        assertEquals(Math.round(price).toInt(), InsuranceDriver.osagoPrice(show, "Kia Rio"))
    }
}
