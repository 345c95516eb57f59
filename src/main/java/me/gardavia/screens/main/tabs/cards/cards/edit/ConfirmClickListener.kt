/*
 * Click handler that forwards any click to the view model's finish action.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.view.View

internal class ConfirmClickListener(private val activity: ModifyBankCardActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.finish()
    }
}
