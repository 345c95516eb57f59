/*
 * Final step of resolveNavigation: hands the emitted NavigationCommand to the view model's
 * dispatch.
 */
package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.NavigationCommand

internal class ScreenConsumer<T>(private val viewModel: SplashViewModel) : Consumer<T> {

    override fun accept(screen: T?) {
        viewModel.dispatch(screen as NavigationCommand)
    }
}
