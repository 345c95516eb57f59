package me.gardavia.screens.main.tabs.cards.cards

import android.view.View

/**
 * Обработчик долгого нажатия: передаёт в longClickCallback значение 1.
 *
 * @property view Вью карты, над которой может произойти нажатие.
 */
internal class CardNumberLongClickListener(
    private val view: BankCardView
) : View.OnLongClickListener {

    /**
     * Returns true even while the back shows, so the long press is always consumed.
     */
    override fun onLongClick(view: View?): Boolean {
        if (this.view.isFrontVisible) {
            this.view.longClickCallback?.invoke(1)
        }
        return true
    }
}
