package me.gardavia.screens.main.tabs.accounts.modify

import io.reactivex.functions.Consumer
import me.gardavia.accounts.Account
import me.gardavia.screens.common.NavigationCommand

class AccountUpdateSuccessConsumer<T>(
        private val presenter: AccountModifyPresenter,
        private val account: Account
) : Consumer<T> {

    override fun accept(t: T) {
        // The edit is reported before the result is delivered. The emitted value is ignored.
        presenter.analytics.tracker.trackPasswordEdited(account.paper.uid)
        presenter.navigate(NavigationCommand(resultOnly = true))
    }

}
