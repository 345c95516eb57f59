package me.gardavia.screens.main.tabs.more.settings

import java.util.concurrent.Callable

/**
 * Returns whatever configInteractor.preload() gives, typed as Any, so the caller must cast it.
 */
internal class ValueCallable(private val viewModel: SettingsViewModel) : Callable<Any> {

    override fun call(): Any {
        return viewModel.configInteractor.preload()
    }
}
