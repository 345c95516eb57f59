/*
 * Shows each non-null emitted String as a long Snackbar on the rootContainer layout; nulls show
 * nothing.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import me.gardavia.ResourceIds

class MessageSnackbarObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            // A value of the wrong type fails at the String cast before any Snackbar is made.
            Snackbar.make(activity.findViewById<CoordinatorLayout>(ResourceIds.rootContainer),
                    it as String,
                    Snackbar.LENGTH_LONG).show()
        }
    }
}
