/*
 * Click listener that passes 4 to the card view's callback, and only while the back side is
 * visible.
 */
package me.gardavia.screens.main.tabs.cards.cards

import android.view.View

internal class CardPinClickListener(private val view: BankCardView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!view.isFrontVisible) {
            view.callback?.invoke(4)
        }
    }
}
