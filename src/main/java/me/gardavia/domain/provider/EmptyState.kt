/*
 * Title and subtitle texts for an empty list, both blank by default.
 */
package me.gardavia.domain.provider

data class EmptyState(
    val emptyTitle: String = "",
    val emptySubtitle: String = ""
)
