package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Function
import me.gardavia.bankcard.BankCard

/**
 * Хэлпер для перевода базовой банковской карты в редактируемую банковскую карту.
 *
 */
internal class CardSelectionMapper(private val presenter: CardEditViewModel) :
    Function<BankCard, EditableBankCard> {

    /**
     * Delegates entirely to the presenter, so conversion rules live in toEditableCard.
     */
    override fun apply(bankCard: BankCard): EditableBankCard {
        return presenter.toEditableCard(bankCard)
    }
}
