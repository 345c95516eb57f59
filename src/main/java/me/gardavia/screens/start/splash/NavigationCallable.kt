/*
 * Asks the start router which screen to open, passing forced through; resolveNavigation runs this
 * and dispatches the resulting command.
 */
package me.gardavia.screens.start.splash

import java.util.concurrent.Callable
import me.gardavia.screens.common.NavigationCommand

internal class NavigationCallable(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : Callable<NavigationCommand> {

    override fun call(): NavigationCommand {
        return viewModel.startNavigationUseCase.screenForStart(forced)
    }
}
