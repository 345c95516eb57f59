/*
 * Lets a delegate work with a concrete item and holder type by casting the untyped arguments
 * before calling onBindItem.
 */
package me.gardavia.screens.common.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class TypedAdapterDelegate<in T : Any, VH : RecyclerView.ViewHolder> : AdapterDelegate {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int, payloads: List<*>) {
        // These generic casts are not checked here, so isForViewType must accept only items of
        // type T and createViewHolder must return a VH.
        @Suppress("UNCHECKED_CAST")
        onBindItem(holder as VH, items[position] as T, payloads)
    }

    protected abstract fun onBindItem(holder: VH, item: T, payloads: List<*>)
}
