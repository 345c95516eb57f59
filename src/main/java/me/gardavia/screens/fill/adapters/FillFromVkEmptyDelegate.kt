/*
 * Renders a HintItem as one text row that stretches across every column of a staggered grid. The
 * delegate claims HintItem entries by type, inflates its layout per holder and writes the hint
 * text on each bind.
 */
package me.gardavia.screens.fill.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.domain.provider.HintItem
import me.gardavia.helpers.ViewHelper
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class FillFromVkEmptyDelegate :
        TypedAdapterDelegate<HintItem, FillFromVkEmptyDelegate.EmptyViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is HintItem
    }

    override fun createViewHolder(parent: ViewGroup): EmptyViewHolder {
        val itemView = ViewHelper.inflate(parent, R.layout.item_fill_from_vk_empty)
        val holder = EmptyViewHolder(itemView)
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
            isFullSpan = true
        }
        return holder
    }

    /**
     * The layout's root view must be a TextView or this cast throws; payloads are ignored, so
     * every bind rewrites the text.
     */
    override fun onBindItem(holder: EmptyViewHolder, item: HintItem, payloads: List<*>) {
        (holder.itemView as TextView).text = item.hint
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
