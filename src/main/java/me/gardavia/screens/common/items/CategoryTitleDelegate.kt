/*
 * Adapter delegate for category-title rows. It claims CategoryTitleItem entries and creates
 * CategoryTitleViewHolder holders, whose binding sets only the title text.
 */
package me.gardavia.screens.common.items

import android.view.LayoutInflater
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

/**
 * bold is fixed per delegate instance, so every holder it creates uses the same layout:
 * item_category_bold when true, item_category for the default false.
 */
class CategoryTitleDelegate(private val bold: Boolean = false) :
    TypedAdapterDelegate<CategoryTitleItem, CategoryTitleViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is CategoryTitleItem
    }

    override fun createViewHolder(parent: ViewGroup): CategoryTitleViewHolder {
        return CategoryTitleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(if (bold) R.layout.item_category_bold else R.layout.item_category, parent, false)
        )
    }

    override fun onBindItem(
        holder: CategoryTitleViewHolder,
        item: CategoryTitleItem,
        payloads: List<*>
    ) {
        holder.bindData(item)
    }
}
