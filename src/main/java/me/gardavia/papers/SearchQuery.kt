package me.gardavia.papers

import me.gardavia.screens.common.items.ListItem2

/**
 * Only the value is compared, because timestamp is outside the constructor.
 */
data class SearchQuery(val value: String) : ListItem2 {

    /**
     * Not part of equals, hashCode or toString.
     */
    var timestamp = 0L

    companion object
}
