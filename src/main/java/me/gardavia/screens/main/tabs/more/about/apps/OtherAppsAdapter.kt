/*
 * Adapts a list of OtherApp items into one row per app, followed by a single footer row.
 * onCreateViewHolder uses the row type to pick the layout and holder. onBindViewHolder casts by
 * position, so it depends on getItemViewType splitting positions the same way. App rows report the
 * tapped OtherApp to one callback, and the footer calls the other.
 */
package me.gardavia.screens.main.tabs.more.about.apps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_app.view.*
import me.gardavia.R
import me.gardavia.model.OtherApp
import me.gardavia.screens.common.adapter.ItemListAdapter

class OtherAppsAdapter(private val context: Context,
                       private val appItemClickListener:(otherApp: OtherApp) -> Unit,
                       private val allAppsClickListener: () -> Unit
) : ItemListAdapter<OtherApp, RecyclerView.ViewHolder>() {

    private val inflater by lazy {LayoutInflater.from(context)}

    override fun getItemCount(): Int {
        // For example, three apps give four rows: positions 0 to 2 are apps and 3 is the footer.
        // An empty list still shows the footer on its own.
        return items.size + 1
    }

    // The last position holds the "all apps" footer (type 0), the rest are apps (type 1)
    override fun getItemViewType(position: Int): Int {
        return if(position == items.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This split must match getItemViewType, or the casts below throw ClassCastException.
        if(position < items.size)
            (holder as AppViewHolder).bind(items[position], appItemClickListener)
        else
            (holder as AllAppsViewHolder).bind(allAppsClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        0 -> inflater.inflate(R.layout.item_all_apps_tinkoff, parent,false).let { AllAppsViewHolder(it) }
        else -> inflater.inflate(R.layout.item_app, parent,false).let { AppViewHolder(it) }
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(otherApp: OtherApp, clickListener:(otherApp: OtherApp) -> Unit ) =
            itemView.run {
                appImage.load(otherApp.iconUrl)
                appName.text = otherApp.title
                appDescription.text = otherApp.description
                // The listener is set again on every bind, so a recycled row reports the app it
                // now shows.
                setOnClickListener{clickListener(otherApp)}
        }

    }

    class AllAppsViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {

        fun bind(clickListener: () -> Unit) {
            itemView.run {
                setOnClickListener{clickListener()}
            }
        }

    }
}
