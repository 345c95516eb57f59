package me.gardavia.screens.main.tabs.accounts.modify

import me.gardavia.accounts.Account
import java.util.concurrent.Callable

class AccountUpdateCallable<V>(
        private val presenter: AccountModifyPresenter,
        private val account: Account
) : Callable<Unit> {

    override fun call() {
        presenter.accountsRepository().updateAccount(account)
        // Runs only after updateAccount returns. If the update throws, the state is not refreshed.
        presenter.modifyAccountState().refresh()
    }

}
