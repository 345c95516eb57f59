/*
 * Shows an AddButtonItem's title on the addButton view and passes the item's id, not its title, to
 * the callback on click. Each bind replaces the listener, so a recycled holder reports the latest
 * item's id.
 */
package me.gardavia.screens.common.items

import android.view.View
import android.widget.TextView
import me.gardavia.ResourceIds
import me.gardavia.screens.main.adapters.BaseItemAdapter

class AddButtonViewHolder(
    view: View,
    private val callback: (String) -> Unit
) : BaseItemAdapter.BaseViewHolder<AddButtonItem>(view) {

    override fun bindData(dataItem: AddButtonItem) {
        itemView.findViewById<TextView>(ResourceIds.addButton).text = dataItem.title
        itemView.findViewById<TextView>(ResourceIds.addButton).setOnClickListener { callback.invoke(dataItem.id) }
    }
}
