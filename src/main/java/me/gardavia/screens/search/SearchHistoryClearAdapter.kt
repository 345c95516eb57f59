/*
 * Adapter delegate that renders the single clear-history button row at the top of the history list
 * and reports taps to the callback supplied by the activity.
 */
package me.gardavia.screens.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class SearchHistoryClearAdapter(
    context: Context, private val onClearClick: () -> Unit
) : TypedAdapterDelegate<SearchHistoryClearItem, SearchHistoryClearAdapter.SearchHistoryClearViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        item is SearchHistoryClearItem

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: ViewGroup): SearchHistoryClearViewHolder =
        SearchHistoryClearViewHolder(inflater.inflate(R.layout.item_search_history_clear, parent, false)).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            // The listener is set once at creation because the item carries no data, which also
            // leaves onBindItem with nothing to do.
            button.setOnClickListener {
                onClearClick()
            }
        }

    override fun onBindItem(holder: SearchHistoryClearViewHolder, item: SearchHistoryClearItem, payloads: List<*>) {
        //nothing
    }

    class SearchHistoryClearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button = itemView.findViewById(R.id.searchHistoryClearBtn)
    }
}
