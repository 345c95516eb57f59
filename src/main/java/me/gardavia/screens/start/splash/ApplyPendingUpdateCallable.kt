/*
 * Marks the version of the currently posted Update state as shown, and does nothing when no state
 * is posted or it isn't an Update.
 */
package me.gardavia.screens.start.splash

import java.util.concurrent.Callable
import me.gardavia.whatsnew.WhatsNewState

internal class ApplyPendingUpdateCallable(private val viewModel: SplashViewModel) : Callable<Unit> {

    override fun call() {
        (viewModel.updateState.value as? WhatsNewState.Update)
            ?.also { update ->
                viewModel.appUpdatesInteractor.markUpdateShown(update.version)
            }
    }
}
