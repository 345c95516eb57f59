package me.gardavia.g.share

import androidx.lifecycle.Observer

internal class DismissObserver<T>(private val fragment: ShareDialogFragment) : Observer<T> {
    override fun onChanged(t1: T?) {
        // Any non-null value, including Unit, dismisses; null is ignored.
        t1?.let { dismiss ->
            fragment.dismiss()
        }
    }
}
