package me.gardavia.screens.main.tabs.accounts.modify

import me.gardavia.accounts.Account
import java.util.concurrent.Callable

class AccountUpdateCallable<V>(
        private val presenter: AccountModifyPresenter,
        private val account: Account
) : Callable<Unit> {

    override fun call() {
        presenter.accountsInteractor.saveAccountSettings(account)
        // Runs only after the save returns. If it throws, no sync is started.
        presenter.synchronizer.startSync()
    }

}
