package me.gardavia.screens.main.tabs.accounts.modify

import io.reactivex.functions.Consumer
import me.gardavia.accounts.Account
import me.gardavia.screens.common.NavigationCommand

class AccountUpdateSuccessConsumer<T>(
        private val presenter: AccountModifyPresenter,
        private val account: Account
) : Consumer<T> {

    override fun accept(t: T) {
        // Select the updated account before navigating, so the selection is already set when the
        // result is delivered. The emitted value is ignored.
        presenter.view().accounts().select(account.meta().id())
        presenter.navigate(NavigationCommand(resultOnly = true))
    }

}
