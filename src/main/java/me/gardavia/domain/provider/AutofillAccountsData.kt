/*
 * Holds the list items shown for autofill accounts, plus the empty-state texts used when that list
 * is empty.
 */
package me.gardavia.domain.provider

import me.gardavia.screens.common.items.ListItem

data class AutofillAccountsData(
    val data: List<ListItem> = emptyList(),
    val emptyState: EmptyState = EmptyState()
) {
    val isEmpty
        get() = data.isEmpty()
}
