/*
 * Adapter delegate that shows each Tag as a removable chip titled with the tag's name. A tap on
 * the chip reports the holder's position to editAction, and a tap on its remove control reports it
 * to removeAction.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.prefill.Tag
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.ui.views.ChipView

class TagsAdapter(
    private val editAction: (Int) -> Unit,
    private val removeAction: (Int) -> Unit
) : TypedAdapterDelegate<Tag, TagsAdapter.TagViewHolder>() {

    class TagViewHolder(
        val chipView: ChipView
    ) : RecyclerView.ViewHolder(chipView)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is Tag

    override fun createViewHolder(parent: ViewGroup): TagViewHolder {
        val chipView = ChipView.createRemovable(parent.context)

        return TagViewHolder(chipView).apply {

            this.chipView.setOnClickListener {
                // The position is read at click time and skipped when it is NO_POSITION, which
                // happens while the holder is being removed, so the callbacks never receive -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    editAction.invoke(position)
                }
            }

            this.chipView.setRemoveListener {
                val position = adapterPosition

                if (position != RecyclerView.NO_POSITION) {
                    removeAction.invoke(position)
                }
            }
        }
    }

    override fun onBindItem(holder: TagViewHolder, item: Tag, payloads: List<*>) {
        holder.chipView.setTitle(item.name)
    }
}
