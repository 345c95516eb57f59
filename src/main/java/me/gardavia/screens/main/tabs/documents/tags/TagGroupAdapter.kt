/*
 * Delegate for the browsing list. It claims only TagGroup items, inflates one item layout per
 * holder and rebuilds the chips on each bind.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.prefill.Tag
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.ui.views.ChipView

/**
 * Renders each TagGroup as a title plus one chip per tag; tapping a chip passes its Tag to
 * onClick.
 */
class TagGroupAdapter(
        context: Context,
        private val onClick: (Tag) -> Unit)
    : TypedAdapterDelegate<TagGroup, TagGroupAdapter.TagGroupViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Claims an item only when it is a TagGroup, leaving every other item to the adapter's other
     * delegates.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is TagGroup

    override fun createViewHolder(parent: ViewGroup): TagGroupViewHolder {
        return inflater
                .inflate(R.layout.item_tag_group, parent, false)
                .let { TagGroupViewHolder(it) }
    }

    override fun onBindItem(holder: TagGroupViewHolder, item: TagGroup, payloads: List<*>) {
        holder.nameView.text = item.title

        with(holder.containerView) {
            // Holders are recycled, so chips from a previously bound group are cleared first;
            // without this, a reused row would show chips from both groups.
            removeAllViews()
            for (tag in item.items) {
                this.addTagView(tag)
            }
        }
    }

    private fun ViewGroup.addTagView(tag: Tag) {
        val tagView = ChipView.create(context, tag.label)
        // Each chip's listener captures its own tag.
        tagView.setOnClickListener { onClick(tag) }
        addView(tagView)
    }

    class TagGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(R.id.tagName)
        val containerView = view.findViewById<ViewGroup>(R.id.tagsContainer)
    }

}
