package me.gardavia.screens.main.tabs.cards.cards

import android.view.View

/**
 * Обработчик долгого нажатия: передаёт в longClickCallback значение 2.
 *
 * @property view Вью карты, над которой может произойти нажатие.
 */
internal class CardValidThruLongClickListener(private val view: BankCardView) : View.OnLongClickListener {

    /**
     * The press is consumed in both states, but index 2 is reported only while the front shows.
     */
    override fun onLongClick(view: View?): Boolean {
        if (this.view.isFrontVisible) {
            this.view.longClickCallback?.invoke(2)
        }
        return true
    }
}
