/*
 * Singleton button handler that closes whichever dialog reports the click, holding no state of its
 * own.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
