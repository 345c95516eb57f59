/*
 * Passes a click on a card item to the adapter's onCardClick, with the card bound when the
 * listener was created.
 */
package me.gardavia.screens.main.bankcards

import android.view.View
import me.gardavia.bankcard.BankCard

class CardClickListener(private val adapter: CardsAdapter, private val card: BankCard) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onCardClick(card)
    }
}
