/*
 * RecyclerView adapter over a list of Any that hands each step to an AdapterDelegatesManager. The
 * view type comes from the delegate that claims the item, and the delegate registered for that
 * type creates and binds the holder.
 */
package me.gardavia.screens.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DelegationAdapter(
  val delegatesManager: AdapterDelegatesManager = AdapterDelegatesManager()
) : ItemListAdapter<Any, RecyclerView.ViewHolder>() {

  override fun getItemViewType(position: Int): Int {
    return delegatesManager.getItemViewType(items, position)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    delegatesManager.onBindViewHolder(items, position, holder, null)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return delegatesManager.createViewHolder(parent, viewType)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
    // An empty payload list means a full rebind, which goes through the two-argument overload and
    // reaches the delegate as an empty list. A non-empty list, such as the Unit sent by
    // replaceItem, is forwarded for a partial update.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else {
      delegatesManager.onBindViewHolder(items, position, holder, payloads)
    }
  }
}
