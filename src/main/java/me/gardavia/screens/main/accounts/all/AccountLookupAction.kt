/*
 * A no-argument action that runs handleAccountLongTap for the stored account id.
 */
package me.gardavia.screens.main.accounts.all

class AccountLookupAction(
	private val owner: AccountDropHandler,
	private val accountId: String
) : Function0<Unit> {

	override fun invoke() =
		owner.fragment.viewModel.handleAccountLongTap(accountId)
}
