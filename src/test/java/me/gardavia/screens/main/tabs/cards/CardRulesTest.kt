/*
 * Covers the card editor's scan path and its leave dialog. It also checks that the PIN/CVV banner,
 * already left by signInToCards, is not started again when the Finance tab is reselected. The
 * scanner is never run: its result is fed back to the editor through Robolectric's receiveResult,
 * as a CardData of ParcelableFields.
 */
package me.gardavia.screens.main.tabs.cards

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.ocr.result.ParcelableField
import card.model.CardData
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.cards.cards.BankCardView
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.tinkoff.core.scan.creditcard.ui.activity.CreditCardScanActivity

/** The card scan's result, the leave dialog, the PIN/CVV banner's once-only rule. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CardRulesTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun scanFillsTheFormAndLeavingAsksOnce() {
        val main = CardsDriver.signInToCards(BACKEND)
        // shown on the Finance tab once: the tab shown again opens no second banner
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        // Switching to Notes and back shows the Finance tab again, the moment a second banner
        // would be started.
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_cards
        idle()
        // Null means Main started nothing when the tab came back.
        assertNull(shadowOf(main).nextStartedActivity)

        val add = CardsDriver.openEditor(main)
        waitFor { add.findViewById<View>(R.id.scanCardBtn).isShown }
        add.findViewById<View>(R.id.scanCardBtn).performClick()
        val scan = shadowOf(add).nextStartedActivityForResult
        assertEquals(CreditCardScanActivity::class.java.name, scan.intent.component!!.className)
        val fields = mapOf("number" to "4111 1111 1111 1111", "expiry_date" to "12/30", "name" to "IVAN PETROV")
                .mapValues { (name, value) -> ParcelableField(name, value, true, 1.0) }
        // The result is delivered for the same intent the editor started, with the CardData under
        // "result_key_document", its fields keyed number, expiry_date and name.
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("result_key_document", CardData(fields)))
        val card = add.findViewById<BankCardView>(R.id.bankCard)
        // Create turning enabled shows that the scanned number and expiry were accepted, not only
        // the holder.
        waitFor { card.holderName == "IVAN PETROV" && add.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_add).isEnabled }
        assertEquals("12/30", card.cardValidThru)

        // back with what was scanned: one leave dialog
        val before = ShadowDialog.getShownDialogs().count { it is AlertDialog }
        add.onBackPressed()
        idle()
        assertEquals(before + 1, ShadowDialog.getShownDialogs().count { it is AlertDialog })
    }
}
