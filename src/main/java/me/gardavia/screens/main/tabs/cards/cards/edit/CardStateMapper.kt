/*
 * Maps a BankCard to an EditableBankCard by delegating to the view model's toEditableCard.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Function
import me.gardavia.bankcard.BankCard

internal class CardStateMapper(private val presenter: CardEditViewModel) :
    Function<BankCard, EditableBankCard> {

    override fun apply(bankCard: BankCard): EditableBankCard {
        return presenter.toEditableCard(bankCard)
    }
}
