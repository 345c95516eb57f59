/*
 * Flattens categories into list rows in their given order, writing a title row followed by one
 * PaperItem per paper; a category with no papers produces no rows, not even a title.
 */
package me.gardavia.papers

import me.gardavia.screens.common.items.CategoryTitleItem
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.items.PaperItem

class CategoryMapper(private val categories : List<PapersCategory>) {

    fun toListItems() : List<ListItem> {
        val items = mutableListOf<ListItem>()
        categories.forEach { category ->
            if (category.items.isNotEmpty()) {
                items += CategoryTitleItem(category.title, category)
                items += category.items.map { item -> PaperItem(item) }
            }
        }
        return items
    }
}
