/*
 * Click handler that forwards any click to the view model's cancel action.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.view.View

internal class CancelClickListener(private val activity: ModifyBankCardActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.cancel()
    }
}
