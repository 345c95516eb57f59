/*
 * Dialog button handler that calls the view model's delete, ignoring which button was pressed.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.content.DialogInterface

internal class DeleteClickListener(private val activity: ModifyBankCardActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.delete()
    }
}
