/*
 * Adapter delegate for add-button rows. It claims AddButtonItem entries, inflates item_add_button
 * for each new holder, and binds by handing the item to AddButtonViewHolder. The constructor's
 * callback goes into every holder it creates, so all buttons from one delegate report to the same
 * callback.
 */
package me.gardavia.screens.common.items

import android.view.LayoutInflater
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class AddButtonDelegate(private val addButtonCallback: (String) -> Unit) :
    TypedAdapterDelegate<AddButtonItem, AddButtonViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is AddButtonItem
    }

    override fun createViewHolder(parent: ViewGroup): AddButtonViewHolder {
        return AddButtonViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_add_button, parent, false),
            addButtonCallback
        )
    }

    override fun onBindItem(
        holder: AddButtonViewHolder,
        item: AddButtonItem,
        payloads: List<*>
    ) {
        holder.bindData(item)
    }
}
