package me.gardavia.screens.start.splash

import e.b.c.f_2
import me.gardavia.screens.common.NavigationCommand

internal class ScreenConsumer<T>(private val viewModel: SplashViewModel) : f_2<T> {

    override fun accept(screen: T?) {
        // Unchecked cast: a null or non-NavigationCommand value throws here.
        viewModel.dispatch(screen as NavigationCommand)
    }
}
