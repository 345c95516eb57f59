/*
 * Runs the phone submission as the body of the sign-in Single, so an exception thrown here becomes
 * that Single's error.
 */
package me.gardavia.screens.start.greeting

import java.util.concurrent.Callable

internal class FastAuthCallable(
    private val viewModel: GreetingViewModel,
    private val phone: String
) : Callable<Unit> {
    override fun call() {
        viewModel.fastAuthUseCase.submitPhone(phone)
    }
}
