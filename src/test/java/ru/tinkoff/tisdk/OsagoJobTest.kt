package ru.tinkoff.tisdk

import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.g.insurance.InsuranceDriver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** OSAGO from a vehicle certificate's offer card: the vehicle picked step by step, the quick quote's price, the full quote's steps typed in the field editor (a named driver), its price. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OsagoJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun offerCardToFullQuotePrice() {
        val result = InsuranceDriver.fullQuoteResult(BACKEND) { quote ->
            assertEquals("Kia Rio", quote.findViewById<TextView>(R.id.vehicleDescription).text.toString())
            // Moscow (the region of a loopback caller): 4118 x 1.8, 106 hp: x 1.2, any driver: x 1.94
            assertEquals("~ 17 256,07 ₽", quote.findViewById<TextView>(R.id.quote).text.toString().replace('\u00A0', ' '))
        }
        // the full quote's price: the region of the address (St Petersburg by its KLADR id: x 1.64) instead of the caller's,
        // the named driver's experience (driving since last year: x 1.77) instead of any driver's
        assertEquals("14 344,48 ₽", result.findViewById<TextView>(R.id.result_quote_view).text.toString().replace('\u00A0', ' '))
    }
}
