/*
 * Error path of the Update branch of checkForUpdates: logs, then opens the store and resolves
 * navigation anyway.
 */
package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class InstallErrorConsumer(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t)
        viewModel.openAppStoreAndResolve(forced)
    }
}
