/*
 * Callable that returns financeInteractor's currency list. call() runs loadCurrencies on whichever
 * thread invokes it.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import java.util.concurrent.Callable
import me.gardavia.currency.Currency

class CardInfoCallable(private val presenter: CardEditViewModel) : Callable<List<Currency>> {

    override fun call(): List<Currency> {
        return presenter.financeInteractor.loadCurrencies()
    }
}
