/*
 * Renders each ItemGroup as a row with a title, a "more" button and a horizontal nested
 * RecyclerView of the group's items. Every row holder owns its own DelegationAdapter built from
 * the shared delegatesManager. On each bind, the row's old items are diffed against the new ones
 * through the subclass's calculateDiff. An optional ScrollPosition restores the scroll offset of
 * one row once and is then dropped.
 */
package me.gardavia.screens.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.ui.decoration.SpacingItemDecoration
import me.gardavia.helpers.ViewHelper
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.common.adapter.setItems
import me.gardavia.screens.main.ScrollPosition

abstract class GroupAdapter(
        context: Context,
        private val delegatesManager: AdapterDelegatesManager,
        private val maxVisibleItems: Int,
        private val moreCallback: (position: Int) -> Unit)
    : TypedAdapterDelegate<ItemGroup<*>, GroupAdapter.GroupViewHolder>() {
    /**
     * Pixel size passed to SpacingItemDecoration as the gap between items in each nested list.
     */
    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.grouped_items_vertical_divider)
    private val layoutInflater = LayoutInflater.from(context)
    private var listener: ScrollPosition? = null

    fun setListener(listener: ScrollPosition?) {
        this.listener = listener
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ItemGroup<*>
    }

    override fun createViewHolder(parent: ViewGroup): GroupAdapter.GroupViewHolder {
        val view = layoutInflater.inflate(getLayout(), parent, false)
        val holder = GroupViewHolder(view)
        holder.adapter = DelegationAdapter(delegatesManager)

        val itemView = holder.itemView

        val moreButton = itemView.findViewById<TextView>(ResourceIds.groupMoreButton)
        // The position is read at click time; NO_POSITION, as for a holder being removed, skips
        // the callback.
        moreButton.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                moreCallback(position)
            }
        }

        val groupItemsView = itemView.findViewById<RecyclerView>(ResourceIds.groupItems)
        groupItemsView.itemAnimator = DefaultItemAnimator()
        groupItemsView.isNestedScrollingEnabled = false

        val layoutManager = LinearLayoutManager(groupItemsView.context, LinearLayoutManager.HORIZONTAL, false)
        // Lets the layout manager prefetch up to maxVisibleItems children when a row is about to
        // appear.
        layoutManager.initialPrefetchItemCount = maxVisibleItems
        groupItemsView.layoutManager = layoutManager

        groupItemsView.addItemDecoration(SpacingItemDecoration(dividerHeight))
        groupItemsView.adapter = holder.adapter
        return holder
    }

    override fun onBindItem(holder: GroupAdapter.GroupViewHolder, item: ItemGroup<*>, payloads: List<*>) {
        val view = holder.itemView

        val groupTitle = view.findViewById<TextView>(ResourceIds.groupTitle)
        groupTitle.text = item.title

        val groupMoreButton = view.findViewById<TextView>(ResourceIds.groupMoreButton)
        groupMoreButton.text = groupMoreButton.context?.getString(R.string.docs_list_more_android, item.items.size)
        // The button appears once the count reaches the limit: with maxVisibleItems 5, a group of
        // 5 items shows it and a group of 4 hides it.
        ViewHelper.setVisible(groupMoreButton, item.items.size >= maxVisibleItems)

        // The snapshot is taken before setItems, so calculateDiff compares the list the nested
        // adapter last showed against the incoming one.
        val oldItems = holder.adapter.copyItems()
        val newItems = item.items as List<Any>
        holder.adapter.setItems(newItems, calculateDiff(oldItems, newItems))

        listener?.let {
            if (it.rowId == item.id) {
                val groupItemsView = holder.itemView.findViewById<RecyclerView>(ResourceIds.groupItems)
                // Scrolling is posted so it runs after the nested list has taken its new items;
                // clearing the listener limits the restore to the first bind of the matching row.
                groupItemsView.post { groupItemsView.scrollToPosition(it.itemPosition) }
                listener = null
            }
        }
    }

    abstract fun calculateDiff(oldItems: List<*>, newItems: List<*>): DiffUtil.Callback

    protected open fun getLayout(): Int = R.layout.item_data_group_full

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var adapter: DelegationAdapter
    }
}
