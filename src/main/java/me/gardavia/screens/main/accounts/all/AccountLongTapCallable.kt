/*
 * Deletes one account off the main thread: it records the long-tap deletion for analytics, loads
 * the account by id, deletes it, then starts a sync.
 */
package me.gardavia.screens.main.accounts.all

import java.util.concurrent.Callable

class AccountLongTapCallable(
	private val viewModel: MainPresenter,
	private val accountId: String
) : Callable<Unit> {

	override fun call() {
		viewModel.analytics.tracker.trackPasswordDeleted(accountId, "longtap")
		val account = viewModel.accountsInteractor
			.getAccount(accountId).blockingFirst()
		viewModel.accountsInteractor.deleteAccount(account)
		viewModel.synchronizer.startSync()
	}
}
