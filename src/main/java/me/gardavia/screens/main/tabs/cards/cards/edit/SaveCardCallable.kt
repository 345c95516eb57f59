/*
 * Saves an edited card when invoked: it reads the PIN/CVV setting at call time, converts the card
 * through toBankCard, and returns whatever the interactor's saveCard returns.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import java.util.concurrent.Callable

class SaveCardCallable(private val presenter: CardEditViewModel,
                       private val card: EditableBankCard,
                       private val allowNetwork: Boolean,
                       private val notifyUser: Boolean) : Callable<Any> {
    override fun call(): Any {
        val pinCvvEnabled = presenter.settingsAttributesRepository.isPinCvvEnabled()
        return presenter.cardsInteractor.saveCard(card.toBankCard(allowNetwork, pinCvvEnabled), notifyUser, allowNetwork)
    }
}
