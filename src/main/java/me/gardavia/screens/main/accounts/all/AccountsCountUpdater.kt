/*
 * Reports the total number of accounts across all groups to the presenter's analytics tracker as
 * the user's password count. For example, groups of 3 and 2 accounts report 5.
 */
package me.gardavia.screens.main.accounts.all

import me.gardavia.accounts.Account

class AccountsCountUpdater(private val viewModel: MainPresenter) : (List<AccountGroup>) -> Unit {
    override fun invoke(categories: List<AccountGroup>) {
        countAccounts(categories)
    }

    private fun countAccounts(categories: List<AccountGroup>) {
        viewModel.analytics.tracker
                .userPasswordsCount(categories.fold(mutableListOf<Account>()) { acc, c -> acc.addAll(c.items); acc }.size)
    }
}
