/*
 * Error path of handleDeeplink: logs the throwable at error and debug level, then resolves start
 * navigation anyway.
 */
package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class DeeplinkErrorConsumer(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t)
        Timber.d(t)
        viewModel.resolveNavigation(forced)
    }
}
