/*
 * Error path of installUpdate: logs the throwable, then still resolves start navigation with the
 * same forced flag.
 */
package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ApplyPendingUpdateErrorConsumer(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t)
        viewModel.resolveNavigation(forced)
    }
}
