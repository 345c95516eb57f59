/*
 * Owns the list backing a RecyclerView adapter and pairs each mutation with the matching notify
 * call, so the view stays in step with the data. Subclasses read items directly, while other code
 * changes them only through these methods. setItems wraps setData and ignores a null list.
 */
package me.gardavia.screens.common.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<M, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
  protected val items: MutableList<M> = mutableListOf()

  fun getItem(index: Int): M {
    return items[index]
  }

  fun copyItems(): ArrayList<M> {
    // Returns a new ArrayList, so changing it does not touch the adapter's list.
    return ArrayList(items)
  }

  fun isEmpty() = items.isEmpty()

  override fun getItemCount(): Int = items.size

  fun <T : M> addItem(item: T) {
    items.add(item)
    notifyItemInserted(items.size - 1)
  }

  fun <T : M> removeItem(item: T): Boolean {
    var result = false
    // indexOf finds only the first equal item, so only one duplicate is removed per call.
    val idx = items.indexOf(item)
    if (idx >= 0) {
      items.removeAt(idx)
      notifyItemRemoved(idx)
      result = true
    }

    return result
  }

  /**
   * idx must be within the list or removeAt throws. refreshing=true sends a payload-free change
   * for a full rebind; false sends Unit as a payload.
   */
  fun <T : M> replaceItem(item: T, idx: Int, refreshing: Boolean) {
    items.removeAt(idx)
    items.add(idx, item)
    if (refreshing) {
      notifyItemChanged(idx)
    }
    else {
      notifyItemChanged(idx, Unit)
    }
  }

  fun <T : M> addItems(newItems: Collection<T>) {
    val oldSize = items.size
    items.addAll(newItems)
    notifyItemRangeInserted(oldSize, newItems.size)
  }

  /**
   * The list is replaced before the diff runs, so the callback must keep its own copy of the old
   * items. Without a callback, every row is redrawn.
   */
  fun <T : M> setData(newItems: Collection<T>, result: DiffUtil.Callback?=null) {
    items.clear()
    items.addAll(newItems)

    if (result == null) {
      notifyDataSetChanged()
    } else {
      DiffUtil.calculateDiff(result).dispatchUpdatesTo(this)
    }
  }

  fun clearItems() {
    // The size is taken before clearing, so the removal covers positions 0 to oldSize-1; an empty
    // list sends a zero-length range.
    val oldSize = items.size
    items.clear()
    notifyItemRangeRemoved(0, oldSize)
  }
}

/**
 * Replaces the adapter's items (see [ItemListAdapter.setData]); a null list leaves them as they are.
 */
fun <M> ItemListAdapter<M, *>.setItems(newItems: Collection<M>?, result: DiffUtil.Callback? = null) {
  if (newItems != null) {
    setData(newItems, result)
  }
}
