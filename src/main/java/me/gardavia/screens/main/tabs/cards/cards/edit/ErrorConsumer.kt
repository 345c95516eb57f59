/*
 * When an error arrives, switches the edited card's color scheme to
 * cardsInteractor.secondaryBrandState, writes the card back to editableBankCard and logs the
 * throwable.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ErrorConsumer(private val presenter: CardEditViewModel) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.editableBankCard.apply {
            val card = value
            card?.apply {
                colorScheme = presenter.cardsInteractor.secondaryBrandState
            }
            // A null card is written back as null, so only the log runs.
            value = card
        }
        Timber.e(throwable)
    }
}
