/*
 * Runs when the countdown completes, that is after it has shown 0, and dispatches the splash
 * screen.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import io.reactivex.functions.Action
import me.gardavia.screens.start.splash.SplashActivity

internal class SplashNavigator(private val viewModel: BlockedAccountViewModel) : Action {

    override fun run() = viewModel.dispatch(SplashActivity.createScreen())
}
