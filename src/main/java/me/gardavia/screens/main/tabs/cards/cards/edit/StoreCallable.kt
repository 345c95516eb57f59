package me.gardavia.screens.main.tabs.cards.cards.edit

import java.util.concurrent.Callable

/**
 * When called, saves the card's paper through cardsInteractor and returns Unit.
 */
class StoreCallable<Void: Any>(val alias: CardEditViewModel, val card: EditableBankCard) : Callable<Unit> {
    override fun call() {
        alias.cardsInteractor.savePaper(card.paper)
    }
}
