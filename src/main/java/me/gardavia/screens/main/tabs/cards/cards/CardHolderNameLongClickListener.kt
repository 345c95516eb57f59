/*
 * Long-click listener that passes 3 to longClickCallback while the front is visible, and consumes
 * the long press in every case.
 */
package me.gardavia.screens.main.tabs.cards.cards

import android.view.View

internal class CardHolderNameLongClickListener(
    private val view: BankCardView
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        if (this.view.isFrontVisible) {
            this.view.longClickCallback?.invoke(3)
        }
        // True is returned even when the back is showing and nothing was invoked.
        return true
    }
}
