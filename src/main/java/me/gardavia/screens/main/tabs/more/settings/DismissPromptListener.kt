package me.gardavia.screens.main.tabs.more.settings

import android.content.DialogInterface

/**
 * The control listener to dismiss the dialog box.
 */
object DismissPromptListener : DialogInterface.OnClickListener {

    /**
     * Ignores which button was pressed. Every click only closes the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
