/*
 * Shows each plain string suggestion as a row of a typed delegate adapter and hands the tapped
 * string back through the callback given to the constructor.
 */
package me.gardavia.screens.main.tabs.accounts.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.gardavia.R
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

open class SuggestionAdapter(
        private val clickAction: (String) -> Unit
) : TypedAdapterDelegate<String, SuggestionAdapter.SuggestionHolder>() {

    /**
     * Accepts any String in a mixed item list, so every string item is drawn by this delegate.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
            item is String

    override fun createViewHolder(parent: ViewGroup): SuggestionHolder =
            SuggestionHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(
                                    R.layout.item_suggest,
                                    parent,
                                    false
                            )
            )

    /**
     * The cast requires the root view of item_suggest to be a TextView; any other root makes
     * binding throw ClassCastException.
     */
    override fun onBindItem(holder: SuggestionHolder, item: String, payloads: List<*>) {
        (holder.itemView as TextView).text = item
        // The listener is replaced on every bind, so a recycled row always reports the string it
        // currently shows.
        holder.itemView.setOnClickListener { clickAction(item) }
    }

    inner class SuggestionHolder(itemView: View) : ContainerViewHolder(itemView)
}
