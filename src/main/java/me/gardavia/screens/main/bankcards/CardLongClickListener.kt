/*
 * On a long press, hands the holder's itemView and the bound card to the adapter's optional
 * onCardLongClick. It returns true even when that callback is null, so the press is always
 * consumed.
 */
package me.gardavia.screens.main.bankcards

import android.view.View
import me.gardavia.bankcard.BankCard

class CardLongClickListener(private val holder: CardsAdapter.CardViewHolder, private val adapter: CardsAdapter, private val card: BankCard) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.onCardLongClick?.invoke(holder.itemView, card)
        return true
    }
}
