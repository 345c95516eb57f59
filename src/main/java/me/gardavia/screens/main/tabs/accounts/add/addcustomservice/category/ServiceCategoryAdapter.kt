/*
 * Binds each ServiceCategory to a radio-button row that shows its name and checked state, and
 * passes the clicked category to the callback given in the constructor.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import me.gardavia.R
import me.gardavia.model.ServiceCategory
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.ItemListAdapter

class ServiceCategoryAdapter(
    private val onItemClickListener: (ServiceCategory) -> Unit
) : ItemListAdapter<ServiceCategory, ServiceCategoryAdapter.CategoryViewHolder>() {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        with(items[position]) {
            val radioButton = holder.itemView.findViewById<RadioButton>(R.id.radioButton)
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows, not one it showed earlier.
            radioButton.setOnClickListener { onItemClickListener(this) }
            radioButton.text = name
            // The checked state is reset from the item on every bind, so a recycled row never
            // keeps the previous row's check mark.
            radioButton.isChecked = getChecked()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_service_category, parent, false)
        )

    class CategoryViewHolder(itemView: View) : ContainerViewHolder(itemView)
}
