package ru.tinkoff.tisdk

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.g.insurance.InsuranceDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.tinkoff.tisdk.auth.AuthActivity
import ru.tinkoff.tisdk.auth.EnterPhoneActivity
import ru.tinkoff.tisdk.common.ServiceLocator

/**
 * OSAGO from the full quote's price to its payment: Buy asks for the phone and the SMS code the gateway
 * sent (a wrong one first), the deal is made, completed and given its payment order, and the payment stand-in answers
 * unpaid: no policy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OsagoPaymentJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun priceToUnpaidPayment() {
        val result = InsuranceDriver.fullQuoteResult(BACKEND)
        tap(result.findViewById(R.id.action_button))
        val enterPhone = next(result) as EnterPhoneActivity
        enterPhone.findViewById<EditText>(R.id.phoneInput).setText("9161234567")
        tap(enterPhone.findViewById(R.id.nextBtn))
        val auth = next(enterPhone) as AuthActivity
        // a wrong code gives its dialog, the right one signs in
        val code = InsuranceDriver.smsCode(BACKEND, "79161234567")
        auth.findViewById<EditText>(R.id.confirmationInput).setText(if (code == "0000") "1111" else "0000")
        waitFor { InsuranceDriver.dialog<android.app.AlertDialog>(auth)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Wrong code" }
        tap(InsuranceDriver.dialog<android.app.AlertDialog>(auth)!!.getButton(DialogInterface.BUTTON_POSITIVE))
        auth.findViewById<EditText>(R.id.confirmationInput).setText(code)
        waitFor { auth.isFinishing }
        InsuranceDriver.backTo(enterPhone, auth)
        waitFor { enterPhone.isFinishing }
        // signed in, the purchase goes on by itself: the deal, completed, with a payment order for the price shown
        InsuranceDriver.backTo(result, enterPhone)
        val process = ServiceLocator.instance().getBuyingOsagoProcess()
        waitFor { process.isDealCompleted }
        val shown = result.findViewById<TextView>(R.id.result_quote_view).text.filter { it.isDigit() || it == ',' }.toString()
        assertEquals(shown.replace(',', '.').toDouble(), process.getDeal().paymentAmount.toDouble(), 0.001)
        // the payment answers unpaid: back to the price and its Buy button, no policy and no error
        waitFor { result.findViewById<View>(R.id.action_button).isShown && result.supportFragmentManager.fragments.none { it is DialogFragment } }
        assertNull(shadowOf(result).peekNextStartedActivity())
    }
}
