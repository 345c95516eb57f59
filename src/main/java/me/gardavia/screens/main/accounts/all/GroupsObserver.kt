/*
 * Rebuilds the empty board's service chips from each non-null list the presenter's accounts
 * LiveData emits.
 */
package me.gardavia.screens.main.accounts.all

import androidx.lifecycle.Observer
import me.gardavia.accounts.Service

class GroupsObserver<T>(private val fragment: AccountsFragment) : Observer<T> {
    override fun onChanged(groups: T) {
        if (groups != null) {
            val serviceList = groups as List<Service>
            fragment.showChips(serviceList)
        }
    }
}
