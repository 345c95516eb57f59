/*
 * Shows a fixed error dialog whenever the observed LiveData emits a non-null value. The value
 * itself is not read, and the OK button only closes the dialog.
 */
package me.gardavia.screens.fill

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import me.gardavia.R

internal class ErrorDialogObserver<T>(private val activity: FillFromVkActivity) : Observer<T> {

    override fun onChanged(it: T?) {
        it?.run {
            AlertDialog
                .Builder(activity)
                .setTitle(R.string.error_title)
                .setMessage(R.string.fill_error_wrong_callback_message)
                .setPositiveButton(R.string.ok, DismissClickListener)
                .create()
                .show()
        }
    }

}
