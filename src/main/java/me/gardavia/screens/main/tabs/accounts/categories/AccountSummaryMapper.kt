/*
 * Wraps each account in a PaperItem, one for one, in the same order.
 */
package me.gardavia.screens.main.tabs.accounts.categories

import me.gardavia.accounts.Account
import me.gardavia.screens.common.items.PaperItem

object AccountSummaryMapper : (List<Account>) -> List<PaperItem> {

    override fun invoke(accounts: List<Account>) = accounts.map { PaperItem(it) }
}
