/*
 * Click listener for one account card: a click hands the bound account to onAccountClick, the
 * callback the adapter was built with.
 */
package me.gardavia.screens.main.accounts.all

import android.content.Context
import android.view.View
import me.gardavia.accounts.Account

internal class AccountClickListener(
	private val adapter: AccountsAdapter,
	private val account: Account,
	private val cornerRadius: Float,
	private val context: Context
) : View.OnClickListener {

	override fun onClick(view: View) {
		adapter.onAccountClick.invoke(account)
	}
}
