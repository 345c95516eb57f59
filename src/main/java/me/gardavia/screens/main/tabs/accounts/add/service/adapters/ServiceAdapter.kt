/*
 * Renders ServiceChoiceItem entries of type 1 as selectable service rows and passes taps to the
 * callback given at construction. Each inflated row is tagged with SERVICE_ITEM_TAG so that
 * ServiceItemDecoration can find runs of adjacent service rows for its dividers. Binding sets the
 * name, shows or hides the check mark from the selected flag and hands the logo to
 * ServiceIconBinder.
 */
package me.gardavia.screens.main.tabs.accounts.add.service.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import me.gardavia.R
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.main.tabs.accounts.add.ServiceIconBinder
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceItem
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceItemDecoration.Companion.SERVICE_ITEM_TAG
import me.gardavia.ui.views.VKImageView

class ServiceAdapter(private val clickListener: (ServiceChoiceItem) -> Unit) :
    TypedAdapterDelegate<ServiceChoiceItem, ServiceAdapter.ServiceViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        item is ServiceChoiceItem && item.type == 1

    public override fun createViewHolder(parent: ViewGroup): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service, parent, false)

        // Without this tag ServiceItemDecoration treats the row as a non-service child and draws
        // no dividers around it.
        view.tag = SERVICE_ITEM_TAG
        return ServiceViewHolder(view)
    }

    override fun onBindItem(holder: ServiceViewHolder, item: ServiceChoiceItem, payloads: List<*>) {
        // A type 1 item must carry a service; a null one makes the bind fail with
        // IllegalStateException.
        val service = item.service ?: throw IllegalStateException("service is null")

        with(holder.itemView) {
            findViewById<TextView>(R.id.serviceName).run {
                text = item.title
            }

            if (item.selected) {
                findViewById<ImageView>(R.id.checkImage).show()
            } else {
                findViewById<ImageView>(R.id.checkImage).hide()
            }

            ServiceIconBinder.bindLogo(
                findViewById(R.id.serviceImage),
                findViewById<VKImageView>(R.id.serviceImage).background,
                service
            )

            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            setOnClickListener { clickListener(item) }
        }
    }

    inner class ServiceViewHolder(itemView: View) : ContainerViewHolder(itemView)
}
