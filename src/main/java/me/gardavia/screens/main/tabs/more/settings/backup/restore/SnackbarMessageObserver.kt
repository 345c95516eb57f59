/*
 * Shows each non-null value as a long snackbar on the root container. The value is used as a
 * string resource id, so it must be a number naming a valid resource, not text.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import me.gardavia.ResourceIds

class SnackbarMessageObserver<T>(private val activity: RestoreBackupActivity) :
    Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            val messageRes = (t as Number).toInt()
            Snackbar.make(activity.findViewById<CoordinatorLayout>(ResourceIds.rootContainer), messageRes, Snackbar.LENGTH_LONG).show()
        }
    }
}
