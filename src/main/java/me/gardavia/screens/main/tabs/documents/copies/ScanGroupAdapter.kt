/*
 * Renders ScanGroupItem entries in a RecyclerView through the delegate base class: isForViewType
 * claims items of that type, createViewHolder inflates the group layout, and onBindItem fills in
 * the title.
 */
package me.gardavia.screens.main.tabs.documents.copies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class ScanGroupAdapter(context: Context) : TypedAdapterDelegate<ScanGroupItem, ScanGroupAdapter.ScanGroupViewHolder>() {

    /**
     * Inflater built once from the constructor context and reused for every view holder.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ScanGroupItem
    }

    override fun createViewHolder(parent: ViewGroup): ScanGroupViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val layout = inflater.inflate(R.layout.item_scan_group, parent, false)
        return ScanGroupViewHolder(layout)
    }

    override fun onBindItem(holder: ScanGroupViewHolder, item: ScanGroupItem, payloads: List<*>) {
        // group headers span the full width of the grid
        holder.itemView.layoutParams.let {
            // Under other layout managers the params are left as they are.
            if (it is StaggeredGridLayoutManager.LayoutParams)
                it.isFullSpan = true
        }
        holder.titleView.text = item.title
    }

    class ScanGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.groupTitle)
    }
}
