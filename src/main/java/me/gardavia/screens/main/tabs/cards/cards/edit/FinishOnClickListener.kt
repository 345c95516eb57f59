/*
 * Dialog button listener that finishes the activity, whatever button index i is passed.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.content.DialogInterface

internal class FinishOnClickListener(private val activity: ModifyBankCardActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        activity.finish()
    }
}
