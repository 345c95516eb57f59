package me.gardavia.screens.start.splash

import androidx.lifecycle.Observer
import me.gardavia.whatsnew.WhatsNewState

/**
 * Generic over T, but each non-null value is cast to WhatsNewState; any other type throws
 * ClassCastException.
 */
internal class UpdateObserver<T>(private val activity: SplashActivity) : Observer<T> {

    override fun onChanged(t: T) {
        // every non-null state is shown as an update dialog
        t?.let {
            activity.showUpdateDialog(it as WhatsNewState)
        }
    }
}
