package me.gardavia.screens.start.splash

import e.b.c.f_2
import o.a.b_2

internal class DeeplinkErrorConsumer(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : f_2<Throwable> {

    override fun accept(t: Throwable) {
        b_2.b(t)
        b_2.a(t)
        // A failed start never blocks the user: navigation still runs.
        viewModel.resolveNavigation(forced)
    }
}
