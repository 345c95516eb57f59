/*
 * Adapter delegate for FormItem rows. Each new FormViewHolder gets an item_document view and the
 * click callback. Binding passes the whole FormItem to the holder, which reports the wrapped
 * DocumentForm on click.
 */
package me.gardavia.screens.common.items

import android.view.LayoutInflater
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.model.DocumentForm
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class FormDelegate(private val itemClickCallback: (DocumentForm) -> Unit) :
    TypedAdapterDelegate<FormItem, FormViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is FormItem
    }

    override fun createViewHolder(parent: ViewGroup): FormViewHolder {
        return FormViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_document, parent, false),
            itemClickCallback
        )

    }

    override fun onBindItem(
        holder: FormViewHolder,
        item: FormItem,
        payloads: List<*>
    ) {
        holder.bindData(item)
    }
}
