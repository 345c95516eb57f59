/*
 * Renders BackupConfig items as rows in a delegation-based RecyclerView list. isForViewType
 * accepts any item that is a BackupConfig. createViewHolder inflates the row layout, and the
 * holder looks up its title view once. onBindItem sets the icon and text, then passes taps to the
 * callback given in the constructor.
 */
package me.gardavia.screens.main.tabs.more.settings.providers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.domain.settings.backup.BackupConfig
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setStartDrawable
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

/**
 * Делегат для списка провайдеров бакапов
 */
class BackupProviderAdapter(context: Context, private val onProviderClick: (BackupConfig)->Unit) : TypedAdapterDelegate<BackupConfig,
        BackupProviderAdapter.ProviderViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onBindItem(holder: ProviderViewHolder, item: BackupConfig, payloads: List<*>) {
        // An icon is loaded from item.version with R.color.rouge and set as the title's start
        // drawable.
        holder.titleView.setStartDrawable(holder.itemView.context.loadDrawable(item.version, R.color.rouge))
        holder.titleView.setText(item.protocol)
        // The listener is replaced on each bind, so a recycled row reports its current item, not
        // one bound earlier.
        holder.itemView.setOnClickListener { onProviderClick.invoke(item) }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun createViewHolder(parent: ViewGroup) = ProviderViewHolder(inflater.inflate(R.layout.item_backup_provider,
            parent, false))

    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is BackupConfig

    class ProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The title view is found once per holder, not on every bind.
         */
        val titleView: TextView = itemView.findViewById(R.id.providerTitle)
    }
}
