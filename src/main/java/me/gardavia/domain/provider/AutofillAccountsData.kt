package me.gardavia.domain.provider

import me.gardavia.screens.common.adapter.items.ListItem

data class AutofillAccountsData(
    val data: List<ListItem> = emptyList(),
    val emptyState: EmptyState = EmptyState()
) {
    val isEmpty
        get() = data.isEmpty()
}
