package me.gardavia.screens.main.bankcards

import me.gardavia.bankcard.BankCard
import java.util.concurrent.Callable

/**
 * Deletes the card's paper (it was dropped on the delete header) as a deferred task; call() yields
 * no value.
 */
class DeleteCardCallable(private val viewModel: CardsViewModel, private val card: BankCard) : Callable<Any> {
    override fun call() {
        viewModel.documentInteractor.deletePaper(card.paper)
    }
}
