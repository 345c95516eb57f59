/*
 * Click handler for the empty board's add button. It asks the presenter to open the service
 * choice.
 */
package me.gardavia.screens.main.accounts.all

import android.view.View

class AddBoardClickListener(private val fragment: AccountsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.openServiceChoice()
    }
}
