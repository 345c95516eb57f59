/*
 * Registers delegates under integer view types and routes RecyclerView's view-type lookup, holder
 * creation and binding to the matching one. getItemViewType asks the delegates and returns the key
 * of the first one that accepts the item. createViewHolder and onBindViewHolder then look that key
 * back up. Int.MAX_VALUE - 1 is reserved and is returned only when fallbackDelegate is set and no
 * registered delegate accepts the item.
 */
package me.gardavia.screens.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.SparseArrayCompat

/**
 * Keeps track of [AdapterDelegate]s, maps them to view types and delegates
 * creating and binding view holders to them
 */

class AdapterDelegatesManager {
    private var fallbackDelegate: AdapterDelegate? = null
    val delegates = SparseArrayCompat<AdapterDelegate>()

    fun addDelegate(delegate: AdapterDelegate): AdapterDelegatesManager {
        // Uses the current count as the next key, so three such calls give 0, 1 and 2. Mixing this
        // with explicit keys can collide: after addDelegate(d, 1) the count is 1, so the next
        // automatic key is 1 and throws.
        val viewType = delegates.size()
        addDelegate(delegate, viewType)
        return this
    }

    fun addDelegate(delegate: AdapterDelegate, viewType: Int) {
        if (viewType == FALLBACK_DELEGATE_VIEW_TYPE) {
            throw IllegalStateException("$FALLBACK_DELEGATE_VIEW_TYPE is " +
                    "reserved for fallback adapter delegate")
        }
        // A key already in use is rejected rather than overwritten.
        if (delegates.get(viewType) != null) {
            throw IllegalStateException(
                "An AdapterDelegate: " + delegates.get(viewType) +
                        " is already registered for the viewType: " + viewType)
        }
        delegates.put(viewType, delegate)
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = getDelegate(viewType) ?: throw IllegalStateException(
            "No AdapterDelegate found for viewType: " + viewType)
        return delegate.createViewHolder(parent)
    }

    /**
     * An exact key match wins; only unknown keys fall back.
     */
    private fun getDelegate(viewType: Int): AdapterDelegate? = delegates.get(viewType) ?: fallbackDelegate

    fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<*>?
    ) {
        val delegate = getDelegate(holder.itemViewType)
            ?: throw IllegalStateException(
                "No AdapterDelegate found for viewType: " + holder.itemViewType)
        // Null payloads become an empty list, so delegates never receive null.
        delegate.onBindViewHolder(holder, items, position, payloads ?: emptyList<Any>())
    }

    fun getItemViewType(items: List<Any>, position: Int): Int {
        val delegateCount = delegates.size()
        // SparseArrayCompat keeps keys sorted, so when two delegates accept the same item, the one
        // with the lower key wins.
        for (i in 0 until delegateCount) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(items[position], items, position)) {
                return delegates.keyAt(i)
            }
        }
        if (fallbackDelegate != null) {
            return FALLBACK_DELEGATE_VIEW_TYPE
        }

        throw IllegalStateException("No AdapterDelegate found for item: " +
                items[position]  +
                " at position: " + position)
    }

    companion object {

        // View type reserved for the fallback delegate
        private const val FALLBACK_DELEGATE_VIEW_TYPE = Int.MAX_VALUE - 1
    }
}
