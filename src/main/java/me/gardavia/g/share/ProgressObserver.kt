/*
 * Shows the fragment's progress alert on true and dismisses it on false; null values, or a null
 * dialog, do nothing.
 */
package me.gardavia.g.share

import androidx.lifecycle.Observer

internal class ProgressObserver<T>(private val fragment: ShareDialogFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        t?.let { progressVisible ->
            if (progressVisible as Boolean) {
                fragment.getProgressDialog()?.show()
            } else {
                fragment.getProgressDialog()?.dismiss()
            }
        }
    }
}
