/*
 * Stores each non-null Boolean as the fill action's visibility, then refreshes the options menu.
 */
package me.gardavia.screens.fill

import androidx.lifecycle.Observer

internal class FillVisibilityObserver<T>(private val activity: FillFromVkActivity) : Observer<T> {

    override fun onChanged(it: T?) {
        it?.run {
            activity.fillVisible = it as Boolean
            activity.invalidateOptionsMenu()
        }
    }

}
