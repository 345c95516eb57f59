/*
 * Renders ServiceChoiceItem entries whose type is 2 as plain text rows in a delegate-based list.
 * isForViewType claims the item, createViewHolder inflates item_service_category, and onBindItem
 * writes the item's title into the root view.
 */
package me.gardavia.screens.main.tabs.accounts.add.service.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.gardavia.R
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceItem

class CategoryAdapter : TypedAdapterDelegate<ServiceChoiceItem, CategoryAdapter.CategoryViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        item is ServiceChoiceItem && item.type == 2

    public override fun createViewHolder(parent: ViewGroup): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_category, parent, false)

        return CategoryViewHolder(view)
    }

    override fun onBindItem(holder: CategoryViewHolder, item: ServiceChoiceItem, payloads: List<*>) {
        // The cast assumes the root of item_service_category is a TextView; any other root throws
        // ClassCastException at bind time.
        with(holder.itemView as TextView) {
            text = item.title
        }
    }

    inner class CategoryViewHolder(itemView: View) : ContainerViewHolder(itemView)
}
