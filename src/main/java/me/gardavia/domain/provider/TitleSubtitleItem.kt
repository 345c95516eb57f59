/*
 * A list item with a title line and a subtitle line.
 */
package me.gardavia.domain.provider

import me.gardavia.screens.common.items.ListItem

class TitleSubtitleItem(
    val title: String,
    val subtitle: String
) : ListItem
