package me.gardavia.screens.start.splash

import e.b.c.f_2

internal class ApplyPendingUpdateSuccessConsumer<T>(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : f_2<T> {

    override fun accept(t: T?) {
        // Navigation continues without opening the store, unlike the install path.
        viewModel.resolveNavigation(forced)
    }
}
