/*
 * Closes the share dialog on any non-null value from the observed LiveData; null values are
 * ignored.
 */
package me.gardavia.g.share

import androidx.lifecycle.Observer

internal class DismissObserver<T>(private val fragment: ShareDialogFragment) : Observer<T> {
    override fun onChanged(value: T?) {
        value?.let { dismiss ->
            fragment.dismiss()
        }
    }
}
