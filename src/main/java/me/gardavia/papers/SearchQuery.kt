/*
 * Wraps a query string as a list item; timestamp stays outside equality.
 */
package me.gardavia.papers

import me.gardavia.screens.common.items.ListItem

data class SearchQuery(val value: String) : ListItem {

    var timestamp = 0L

    companion object
}
