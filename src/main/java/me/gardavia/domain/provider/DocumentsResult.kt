package me.gardavia.domain.provider

import me.gardavia.screens.common.items.ListItem

/**
 * What the fill screen shows for a parsed request: its rows, or the empty state when there are none.
 */
class DocumentsResult(
    val request: ProviderRequest,
    val docs: List<ListItem>,
    val emptyState: EmptyState
)
