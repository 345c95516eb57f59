/*
 * Shared no-op click listener; the dialog button needs nothing beyond its own dismissal.
 */
package me.gardavia.screens.fill

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
