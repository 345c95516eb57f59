/*
 * Exits the app. startExit launches this activity in a new task that clears the old one and
 * finishes the caller's affinity. On creation, the activity sets a password request and removes
 * its own task.
 */
package me.gardavia.screens.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import me.gardavia.domain.auth.local.SessionManager

/**
 * Utility activity for fast exit from the app.
 */
class ExitActivity : BaseActivity() {

    @Inject
    lateinit var localAuthManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // force lock
        localAuthManager.setPasswordRequested(true)
        // Runs only after the password request is stored, so the flag is set before the task goes
        // away.
        finishAndRemoveTask()
    }

    companion object {

        /**
         * Exits app immediately clearing all activities of the task.
         */
        fun startExit(activity: Activity) {
            val exitIntent = Intent(activity, ExitActivity::class.java)
            exitIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            activity
                    .startActivity(exitIntent)
            // Finishes the caller and the activities below it with the same affinity.
            activity.finishAffinity()
        }
    }
}
