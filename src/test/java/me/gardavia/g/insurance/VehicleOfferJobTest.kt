package me.gardavia.g.insurance

import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 21, job 4: a saved vehicle registration certificate shows the insurance offer with the price the gateway computes. */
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
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        val prices = listOf("Kia Rio" to "A123BC77", "Toyota Camry" to "B456CD78").map { (car, plate) ->
            DocumentsDriver.addDocument(main, "Vehicle registration certificate", mapOf(
                    "Certificate number" to "7701 123456", "Registration plate" to plate, "Make and model" to car,
                    "Year of manufacture" to "2018"))
            val show = DocumentsDriver.openDocument(main, "$car $plate")
            waitFor { offerText(show, R.id.offerTitle) != null }
            assertEquals("for $car", offerText(show, R.id.offerSubtitle))
            show.finish()
            returnTo(main, show)
            Regex("OSAGO and KASKO from (\\d+) RUB").matchEntire(offerText(show, R.id.offerTitle)!!)!!.groupValues[1].toInt()
        }
        assertTrue("the dearer car's insurance costs more: $prices", prices[1] > prices[0])
    }

    private fun offerText(show: ShowDocumentActivity, id: Int): String? =
            show.supportFragmentManager.fragments.filterIsInstance<OfferFragment>().firstOrNull()?.view
                    ?.findViewById<TextView>(id)?.text?.toString()?.takeIf { it.isNotEmpty() }
}
