/*
 * Keeps a list of items for a RecyclerView and passes each item, with the current click action, to
 * a view holder. The holder wires the row click and lets subclasses fill in the views through
 * bindData.
 */
package me.gardavia.screens.main.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.screens.common.ContainerViewHolder

abstract class BaseItemAdapter<T, VH : BaseItemAdapter.BaseViewHolder<T>>() : RecyclerView.Adapter<VH>() {
    protected var itemClickAction: (T) -> Unit = { }
    private var items: List<T> = emptyList()

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setClickAction(action: (T) -> Unit) {
        this.itemClickAction = action
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The action is read at bind time, so a setClickAction call reaches rows already on screen
        // only after they are bound again.
        holder.bind(items[position], itemClickAction)
    }

    abstract class BaseViewHolder<T>(itemView: View) : ContainerViewHolder(itemView) {
        protected val context: Context = itemView.context
        abstract fun bindData(item: T)

        fun bind(item: T, clickAction: (T) -> Unit) {
            itemView.setOnClickListener { clickAction(item) }
            bindData(item)
        }
    }
}
