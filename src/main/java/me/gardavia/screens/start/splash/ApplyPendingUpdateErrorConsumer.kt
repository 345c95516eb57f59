package me.gardavia.screens.start.splash

import e.b.c.f_2
import o.a.b_2

internal class ApplyPendingUpdateErrorConsumer(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : f_2<Throwable> {

    override fun accept(t: Throwable) {
        b_2.b(t)
        // The failure is logged, then navigation proceeds exactly as on success.
        viewModel.resolveNavigation(forced)
    }
}
