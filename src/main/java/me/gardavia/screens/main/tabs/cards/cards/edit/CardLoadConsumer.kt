/*
 * Applies a loaded card to the view model. It sets UiState.ofLoading(false), then publishes and
 * validates the card, and records the card's starting state.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

internal class CardLoadConsumer(private val presenter: CardEditViewModel) : Consumer<EditableBankCard> {

    override fun accept(card: EditableBankCard) {
        presenter.setState(UiState.ofLoading(false))
        presenter.editableBankCard.value = card
        presenter.isBinKnown = card.bankBrand != null
        presenter.validateCard(card)
        presenter.cardOnStart = card.copy()
        // The ArrayList constructor copies the list, so later changes to checkedCurrencies leave
        // card.currencies unchanged. refreshCurrencyItems is called only after this list has been
        // replaced.
        presenter.checkedCurrencies = ArrayList(card.currencies)
        presenter.refreshCurrencyItems()
    }
}
