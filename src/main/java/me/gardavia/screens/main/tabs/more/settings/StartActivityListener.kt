/*
 * Snackbar action handler that opens the app-settings intent built by IntentFactory, using the
 * activity held by its parent observer.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View
import me.gardavia.helpers.IntentFactory

class StartActivityListener(val parent: SnackbarObserver<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = parent.activity
        activity.startActivity(IntentFactory.AppSettingsIntents.create(activity))
    }
}
