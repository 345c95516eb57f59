/*
 * Turns loaded currencies into CurrencyItem entries, all unchecked, stores them in currencyItems
 * and then calls refreshCurrencyItems.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.currency.Currency

class CurrencyListConsumer(private val presenter: CardEditViewModel) : Consumer<List<Currency>> {

    override fun accept(currencies: List<Currency>) {
        presenter.currencyItems.value = currencies.map { CurrencyItem(it, false) }
        presenter.refreshCurrencyItems()
    }
}
