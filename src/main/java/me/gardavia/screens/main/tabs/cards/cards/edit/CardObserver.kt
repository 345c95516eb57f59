package me.gardavia.screens.main.tabs.cards.cards.edit

import androidx.lifecycle.Observer

/**
 * Наблюдатель для изменяемой банковской карты
 *
 * @property presenter Презентер, которому нужно передать измененную банковскую карту
 *
 */
internal class CardObserver(private val presenter: CardEditViewModel) : Observer<EditableBankCard> {

    /**
     * Null emissions are skipped; every non-null card change triggers field validation.
     */
    override fun onChanged(card: EditableBankCard?) {
        card?.also { presenter.validateCardFields(it) }
    }
}
