/*
 * Forwards a clicked row's item to the view's itemClickAction, if one is set.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.view.View

internal class CurrencyItemClickListener(private val view: CurrenciesView, private val item: CurrencyItem) : View.OnClickListener {
    override fun onClick(view: View) {
        this.view.itemClickAction?.invoke(item)
    }

}
