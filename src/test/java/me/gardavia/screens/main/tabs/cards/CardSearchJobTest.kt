/*
 * Adds one card, opens search from the Finance tab's toolbar and submits the last four digits,
 * then polls the result list until a row contains them.
 */
package me.gardavia.screens.main.tabs.cards

import androidx.appcompat.widget.Toolbar
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.cards.CardsDriver.cards
import me.gardavia.screens.main.tabs.more.MoreDriver.texts
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.search.AllDocumentsSearchActivity
import me.gardavia.ui.views.VKSearchView
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Finance tab's search (its icon shows once there are cards) finds a card by its last digits. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CardSearchJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun searchFindsACardByItsLastDigits() {
        val main = CardsDriver.signInToCards(BACKEND)
        CardsDriver.addCard(main, "5555555555554444", "0729", "ANNA PETROVA")
        // tapMenu asserts that the item is visible and enabled, so the card has to be added first
        // for the search icon to be there.
        CardsDriver.tapMenu(cards(main).findViewById(R.id.toolbar), R.id.action_search)
        val search = next(main) as AllDocumentsSearchActivity
        val query = search.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_item).actionView as VKSearchView
        // true submits the query, as pressing search on the keyboard would.
        query.setQuery("4444", true)
        // Matches by substring, because a result row may hold more than the digits, e.g. a masked
        // number ending in 4444.
        waitFor { texts(search.findViewById(R.id.allDocumentsSearchResultList)).any { it.contains("4444") } }
    }
}
