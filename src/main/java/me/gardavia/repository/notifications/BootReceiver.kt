/*
 * Reloads the stored notification jobs once the device has booted, because scheduled jobs don't
 * outlive a reboot.
 */
package me.gardavia.repository.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import me.gardavia.App

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action !in KNOWN_BOOT_ACTIONS) {
            return
        }

        App[context].component.notificationJobsInteractor.loadPendingNotifications()
    }

    companion object {
        /**
         * The standard boot action plus two vendor quick-boot actions.
         */
        private val KNOWN_BOOT_ACTIONS = listOf(
            Intent.ACTION_BOOT_COMPLETED,
            "android.intent.action.QUICKBOOT_POWERON",
            "com.htc.intent.action.QUICKBOOT_POWERON")
    }
}
