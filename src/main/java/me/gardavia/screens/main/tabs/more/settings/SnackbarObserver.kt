/*
 * Observer that turns each non-null ErrorData value into a long snackbar on the root container,
 * showing its message resource. When showSettingsAction is set, it adds a settings action. A tap
 * on that action goes to StartActivityListener, which reaches the activity through this observer's
 * activity property.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.screens.main.tabs.more.settings.providers.ErrorData

class SnackbarObserver<T>(val activity: SettingsActivity): Observer<T> {

    override fun onChanged(errorData: T?) {
        errorData?.let {
            val data = it as ErrorData

            val snack = Snackbar.make(activity.findViewById<CoordinatorLayout>(ResourceIds.rootContainer), data.messageId, Snackbar.LENGTH_LONG)

            if (data.showSettingsAction) {
                snack.setAction(R.string.settings_title, StartActivityListener(this)).setActionTextColor(ContextCompat.getColor(activity, R.color.n9))
            }

            snack.show()
        }
    }
}
