/*
 * Wrapped in Single.fromCallable by checkPassword; returns searchNames for the input, which is
 * null on the initial load.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import java.util.concurrent.Callable

class PasswordValidationTask(
    private val viewModel: AccountPasswordViewModel,
    private val password: String?
) : Callable<List<String>> {
    override fun call() = viewModel.accountsInteractor.searchNames(password)
}
