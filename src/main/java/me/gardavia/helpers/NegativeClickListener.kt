/*
 * Dialog button listener that cancels the wrapped permission request when clicked.
 */
package me.gardavia.helpers

import android.content.DialogInterface
import permissions.dispatcher.PermissionRequest

class NegativeClickListener(private val callback: PermissionRequest) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.cancel()
    }

}
