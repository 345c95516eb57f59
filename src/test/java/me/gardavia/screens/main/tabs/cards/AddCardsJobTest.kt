/*
 * Drives the Finance tab's card editor through CardsDriver. A number that fails validation turns
 * the field red and keeps Create disabled. A valid card is then filled, created and listed as its
 * masked last four digits, and a second card added with CardsDriver.addCard brings the list to
 * two.
 */
package me.gardavia.screens.main.tabs.cards

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.cards.CardsDriver.cardNumbers
import me.gardavia.screens.main.tabs.cards.CardsDriver.fill
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Two cards added on the Finance tab (an invalid number first) are both listed at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddCardsJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun twoAddedCardsAreListed() {
        val main = CardsDriver.signInToCards(BACKEND)
        val add = CardsDriver.openEditor(main)
        // editFieldStep starts out null, so typing is held back until the editor has set its first
        // step.
        waitFor { add.viewModel.editFieldStep().value != null }
        CardsDriver.type(add, "4111111111111112") // fails the Luhn check: red, and Create stays off
        assertEquals(ContextCompat.getColor(add, R.color.rouge), add.findViewById<EditText>(R.id.editField).currentTextColor)
        assertFalse(add.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_add).isEnabled)
        // Clears the rejected number so that fill starts the number field from empty.
        CardsDriver.type(add, "")
        fill(add, "4111111111111111", "1230", "IVAN PETROV")
        CardsDriver.tapMenu(add.findViewById(R.id.toolbar), R.id.action_add)
        waitFor { add.isFinishing }
        NotesDriver.returnTo(main, add)
        waitFor { cardNumbers(main) == listOf("•••• 1111") }

        // count = 2 makes addCard wait until both cards are listed; the list order is not relied
        // on, hence sorted() below.
        CardsDriver.addCard(main, "5555555555554444", "0729", "ANNA PETROVA", count = 2)
        assertEquals(listOf("•••• 1111", "•••• 4444"), cardNumbers(main).sorted())
    }
}
