/*
 * Row wrapper for any PaperSource; delegates choose a holder by the entity's runtime type.
 */
package me.gardavia.screens.common.items

import me.gardavia.core.PaperSource

data class PaperItem(val paperEntity: PaperSource) : ListItem
