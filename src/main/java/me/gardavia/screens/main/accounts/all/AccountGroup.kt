/*
 * An ItemGroup of accounts that also carries a category, which MainPresenter.openCategory reads,
 * and a sortOrder.
 */
package me.gardavia.screens.main.accounts.all

import me.gardavia.accounts.Account
import me.gardavia.screens.main.adapters.ItemGroup

class AccountGroup(
    id: String,
    configName: String,
    accounts: List<Account>,
    val category: String,
    val sortOrder: Int
) : ItemGroup<Account>(id, configName, accounts)
