/*
 * Group row delegate for the accounts list. It adds only the diff rule to GroupAdapter, comparing
 * old and new account lists through AccountsDiffCallback.
 */
package me.gardavia.screens.main.accounts.all

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import me.gardavia.accounts.Account
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.main.adapters.GroupAdapter

class AccountsGroupDelegate(context: Context, delegatesManager: AdapterDelegatesManager,
                            maxItemsInGroup: Int, moreCallback: (Int) -> Unit)
    : GroupAdapter(context, delegatesManager, maxItemsInGroup, moreCallback) {
    /**
     * The casts are unchecked because of erasure. A list holding anything other than Account fails
     * only when the callback reads an element.
     */
    override fun calculateDiff(oldList: List<*>, newList: List<*>): DiffUtil.Callback =
        AccountsDiffCallback(oldList as List<Account>, newList as List<Account>)

    class AccountsDiffCallback(private val oldList: List<Account>, private val newList: List<Account>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the service name. Two accounts of the same service count as the same
            // item, and accounts without a service all match each other.
            return oldList[oldItemPosition].service?.name == newList[newItemPosition].service?.name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items that match by service name but differ under Account equality are reported as
            // changed, so their rows are rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
