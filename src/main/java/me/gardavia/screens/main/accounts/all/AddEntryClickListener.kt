/*
 * Click handler for the add-entry floating button. It opens the same service choice as the empty
 * board button.
 */
package me.gardavia.screens.main.accounts.all

import android.view.View

class AddEntryClickListener(private val fragment: AccountsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.openServiceChoice()
    }
}
