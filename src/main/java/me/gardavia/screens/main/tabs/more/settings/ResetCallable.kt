/*
 * Clears personal info, notification jobs and widget state in that order; an exception from one
 * stops the later clears.
 */
package me.gardavia.screens.main.tabs.more.settings

import java.util.concurrent.Callable

internal class ResetCallable(private val viewModel: SettingsViewModel) : Callable<Any> {

    override fun call() {
        with(viewModel) {
            personalInfoInteractor.clear()
            notificationJobsInteractor.clear()
            widgetInteractor.clear()
        }
    }
}
