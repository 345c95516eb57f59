/*
 * Redraws the adapter row at each emitted index, then refreshes the menu so the fill action's
 * enabled state follows selection.
 */
package me.gardavia.screens.fill

import androidx.lifecycle.Observer

internal class ItemChangedObserver<T>(private val activity: FillFromVkActivity) : Observer<T> {

    override fun onChanged(it: T?) {
        it?.run {
            activity.adapter.notifyItemChanged(it as Int)
            activity.invalidateOptionsMenu()
        }
    }
}
