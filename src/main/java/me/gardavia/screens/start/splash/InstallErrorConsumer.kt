package me.gardavia.screens.start.splash

import e.b.c.f_2
import o.a.b_2

internal class InstallErrorConsumer(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : f_2<Throwable> {

    override fun accept(t: Throwable) {
        b_2.b(t)
        // A failed mark is only logged; the store still opens and navigation continues.
        viewModel.openAppStoreAndResolve(forced)
    }
}
