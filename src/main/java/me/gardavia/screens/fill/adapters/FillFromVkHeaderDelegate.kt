/*
 * Renders a TitleSubtitleItem as a full-width header with two text lines. isForViewType picks the
 * item out by type. createViewHolder inflates the layout and makes it span all columns of a
 * staggered grid. onBindItem copies the title and subtitle into the two views that the holder
 * found once.
 */
package me.gardavia.screens.fill.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.domain.provider.TitleSubtitleItem
import me.gardavia.helpers.ViewHelper
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class FillFromVkHeaderDelegate :
        TypedAdapterDelegate<TitleSubtitleItem, FillFromVkHeaderDelegate.HeaderViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is TitleSubtitleItem
    }

    override fun createViewHolder(parent: ViewGroup): HeaderViewHolder {
        val itemView = ViewHelper.inflate(parent, R.layout.item_fill_from_vk_header)
        val holder = HeaderViewHolder(itemView)
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
            isFullSpan = true
        }
        return holder
    }

    /**
     * Payloads are ignored, so each bind sets both texts in full.
     */
    override fun onBindItem(holder: HeaderViewHolder, item: TitleSubtitleItem, payloads: List<*>) {
        holder.titleView.text = item.title
        holder.subtitleView.text = item.subtitle
    }

    /**
     * Looks up both text views once at creation, so binding does not search the view tree again.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.fillFromVkHeaderTitle)
        val subtitleView: TextView = itemView.findViewById(R.id.fillFromVkHeaderSubtitle)
    }
}
