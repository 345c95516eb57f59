/*
 * Renders the ServiceChoiceItem of type 0 as an add button with a fixed icon and the item's title
 * as its text. The icon and the click listener are set once when the view is created, so binding
 * only updates the text.
 */
package me.gardavia.screens.main.tabs.accounts.add.service.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.gardavia.R
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setDrawable
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceItem

class ServiceAddButtonAdapter(private val clickListener: (type: Int) -> Unit) :
    TypedAdapterDelegate<ServiceChoiceItem, ServiceAddButtonAdapter.AddButtonViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        item is ServiceChoiceItem && item.type == 0

    public override fun createViewHolder(parent: ViewGroup): AddButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_add_btn, parent, false) as TextView

        view.setDrawable(parent.context.loadDrawable(R.drawable.ic_add_new_service_colored))
        // The callback always receives 0, the same value as the type this delegate accepts,
        // whichever item the row is showing.
        view.setOnClickListener { clickListener(0) }

        return AddButtonViewHolder(view)
    }

    override fun onBindItem(holder: AddButtonViewHolder, item: ServiceChoiceItem, payloads: List<*>) {
        with(holder.itemView as TextView) {
            text = item.title
        }
    }

    inner class AddButtonViewHolder(itemView: View) : ContainerViewHolder(itemView)
}
