/*
 * Calls the auth interactor's logout as the body of the view model's logout Single, returning
 * Unit.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import java.util.concurrent.Callable

internal class LogoutCallable(private val viewModel: BlockedAccountViewModel) : Callable<Unit> {

    override fun call() {
        viewModel.authInteractorOf().logout()
    }
}
