/*
 * Contract for one kind of list row: it decides whether it handles an item at a position, creates
 * that row's holder and binds it.
 */
package me.gardavia.screens.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter delegate with three essential methods
 */

interface AdapterDelegate {
    /**
     * item is always items[position] as passed by AdapterDelegatesManager.
     */
    fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int, payloads: List<*>)
}
