package me.gardavia.screens.main.documents.all

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.prefill.Tag
import me.gardavia.screens.common.adapter.ItemListAdapter
import me.gardavia.ui.views.ChipView

/**
 * The chips of the tags the document list is filtered by; a tap on a chip hands its tag to [onTagClicked].
 */
class TagChipAdapter(private val onTagClicked: (Tag) -> Unit) : ItemListAdapter<Tag, TagChipAdapter.ChipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipViewHolder(parent)

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val tag = getItem(position)
        holder.chip.setTitle(tag.label)
        holder.chip.setOnClickListener { onTagClicked(tag) }
    }

    class ChipViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(ChipView.create(parent.context, "")) {
        val chip = itemView as ChipView
    }
}
