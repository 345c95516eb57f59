/*
 * Ignores the emitted value and dispatches the greeting screen's config to the view model on every
 * emission.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import me.gardavia.screens.start.greeting.GreetingActivity

internal class GreetingRedirectConsumer<T>(private val viewModel: SettingsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.dispatch(GreetingActivity.createScreenConfig())
    }
}
