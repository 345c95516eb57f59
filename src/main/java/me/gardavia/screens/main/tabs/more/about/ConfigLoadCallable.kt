/*
 * Reads the privacy URL from the view model's config facade when subscribed.
 */
package me.gardavia.screens.main.tabs.more.about

import java.util.concurrent.Callable

class ConfigLoadCallable(private val viewModel: AboutViewModel) : Callable<String> {
    override fun call(): String = viewModel.configInteractor.privacyUrl

}
