/*
 * Update-now button: runs checkForUpdates on the posted state with isTaskRoot as forced.
 */
package me.gardavia.screens.start.splash

import android.view.View

internal class UpdateNowListener(private val activity: SplashActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.splashViewModel.checkForUpdates(activity.isTaskRoot)
    }
}
