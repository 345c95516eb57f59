package me.gardavia.screens.start.splash

import e.b.c.f_2

internal class InstallSuccessConsumer<T>(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : f_2<T> {

    override fun accept(t: T) {
        // The result is ignored. The store opens first, then navigation resolves.
        viewModel.openAppStoreAndResolve(forced)
    }
}
