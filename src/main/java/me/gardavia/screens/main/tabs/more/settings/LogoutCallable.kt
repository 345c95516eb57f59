package me.gardavia.screens.main.tabs.more.settings

import java.util.concurrent.Callable

internal class LogoutCallable(private val viewModel: SettingsViewModel) : Callable<Any> {

    override fun call() {
        with(viewModel) {
            // Index data is cleared before logout. If clearIndex() throws, logout() does not run.
            dataIndexingManager.clearIndex()
            authInteractor.logout()
        }
    }
}
