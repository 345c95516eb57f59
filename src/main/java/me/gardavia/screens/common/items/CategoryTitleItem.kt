/*
 * Text of a category header row, with an optional PapersCategory that defaults to null.
 */
package me.gardavia.screens.common.items

import me.gardavia.papers.PapersCategory

data class CategoryTitleItem(val title: String, val papersCategory: PapersCategory? = null) : ListItem
