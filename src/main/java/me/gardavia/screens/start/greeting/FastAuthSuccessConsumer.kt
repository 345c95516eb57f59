/*
 * When phone sign-in succeeds, ignores the emitted value and has the view model dispatch the main
 * screen's default intent.
 */
package me.gardavia.screens.start.greeting

import io.reactivex.functions.Consumer
import me.gardavia.screens.main.MainActivity

internal class FastAuthSuccessConsumer<T>(private val viewModel: GreetingViewModel) : Consumer<T> {
    @Suppress("UNUSED_PARAMETER")
    override fun accept(t: T) {
        viewModel.dispatch(MainActivity.FACTORY.createDefaultIntent())
    }
}
