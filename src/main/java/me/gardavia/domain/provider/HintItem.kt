/*
 * A list item that shows only a single hint string.
 */
package me.gardavia.domain.provider

import me.gardavia.screens.common.items.ListItem

class HintItem(val hint: String) : ListItem
