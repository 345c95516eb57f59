/*
 * Lets the empty-board add button open the add-card flow through the fragment's view model.
 */
package me.gardavia.screens.main.bankcards

import android.view.View

class EmptyBoardAddClickListener(private val fragment: CardsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.openAddCard()
    }
}
