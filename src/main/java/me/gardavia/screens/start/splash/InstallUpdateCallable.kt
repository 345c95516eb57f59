/*
 * Records the version of the given state as shown; checkForUpdates builds it only from an Update,
 * which the cast requires.
 */
package me.gardavia.screens.start.splash

import java.util.concurrent.Callable
import me.gardavia.whatsnew.WhatsNewState

internal class InstallUpdateCallable(
    private val viewModel: SplashViewModel,
    private val update: WhatsNewState
) : Callable<Unit> {

    override fun call() {
        viewModel.appUpdatesInteractor.markUpdateShown(
            (update as WhatsNewState.Update).version
        )
    }
}
