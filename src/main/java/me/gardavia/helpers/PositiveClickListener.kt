/*
 * Dialog button listener that lets the wrapped permission request proceed when clicked.
 */
package me.gardavia.helpers

import android.content.DialogInterface
import permissions.dispatcher.PermissionRequest

class PositiveClickListener(private val callback: PermissionRequest) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.proceed()
    }
}
