/*
 * Each call saves the given card's paper through the view model's cardsInteractor and returns
 * Unit.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import java.util.concurrent.Callable

class StoreCallable<Void: Any>(val viewModel: CardEditViewModel, val card: EditableBankCard) : Callable<Unit> {
    override fun call() {
        viewModel.cardsInteractor.savePaper(card.paper)
    }
}
