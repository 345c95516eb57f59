/*
 * For each non-null list, refreshes the options menu and replaces the adapter's items with the
 * list.
 */
package me.gardavia.screens.fill

import androidx.lifecycle.Observer
import me.gardavia.screens.common.adapter.setItems

internal class ListChangeObserver<T>(private val activity: FillFromVkActivity) : Observer<T> {

    override fun onChanged(it: T?) {
        it?.run {
            activity.invalidateOptionsMenu()
            activity.adapter.setItems(this as List<Any>)
        }
    }
}
