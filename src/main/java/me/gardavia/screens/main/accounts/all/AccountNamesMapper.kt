/*
 * Flattens every group's accounts, in group order, into one list of service names. An account
 * without a service gives an empty string.
 */
package me.gardavia.screens.main.accounts.all

import me.gardavia.accounts.Account

object AccountNamesMapper : (List<AccountGroup>) -> List<String> {
    override fun invoke(categories: List<AccountGroup>): List<String> =
            categories.fold(mutableListOf<Account>()) { acc, c ->
                acc.addAll(c.items)
                acc
            }.map { it.service?.name.orEmpty() }
}
