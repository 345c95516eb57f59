/*
 * Sends each click on the bound view to the view model's openAddCard.
 */
package me.gardavia.screens.main.bankcards

import android.view.View

class AddCardClickListener(private val fragment: CardsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.openAddCard()
    }
}
