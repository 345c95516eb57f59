/*
 * Long-click listener for one account card: it hands the card view and the paper uid to the
 * adapter's optional long-click callback.
 */
package me.gardavia.screens.main.accounts.all

import android.view.View
import me.gardavia.accounts.Account

internal class AccountLongClickListener(
	private val adapter: AccountsAdapter,
	private val holder: AccountsAdapter.AccountViewHolder,
	private val account: Account
) : View.OnLongClickListener {

	override fun onLongClick(view: View): Boolean {
		adapter.onAccountLongClick?.invoke(holder.itemView, account.paper.uid)
		// True consumes the press even when the callback is null.
		return true
	}
}
