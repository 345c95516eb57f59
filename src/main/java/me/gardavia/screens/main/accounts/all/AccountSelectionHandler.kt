/*
 * Opens the detail screen for a selected account through the fragment's view model.
 */
package me.gardavia.screens.main.accounts.all

import me.gardavia.accounts.Account

internal class AccountSelectionHandler(
	private val owner: AccountsFragment
) : Function1<Account, Unit> {

	override fun invoke(it: Account) =
		owner.viewModel.openAccountDetail(it)
}
