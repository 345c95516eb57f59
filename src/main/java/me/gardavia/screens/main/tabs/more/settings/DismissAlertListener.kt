/*
 * Stateless dialog button handler that only dismisses the dialog it was clicked in.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.content.DialogInterface

object DismissAlertListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) { dialog.dismiss() }
}
