package me.gardavia.screens.main.bankcards

import me.gardavia.domain.finance.bankcards.BankCard
import java.util.concurrent.Callable

/**
 * Saves the card's paper as a deferred task; call() yields no value.
 */
class SaveCardCallable(private val viewModel: CardsViewModel, private val card: BankCard) : Callable<Any> {
    override fun call() {
        viewModel.documentInteractor.saveCard(card.paper)
    }
}
