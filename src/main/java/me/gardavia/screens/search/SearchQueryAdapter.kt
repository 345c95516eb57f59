/*
 * Adapter delegate that renders each saved SearchQuery as a history row with its text and a
 * history icon, passing the tapped query to the activity's callback.
 */
package me.gardavia.screens.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.papers.SearchQuery
import me.gardavia.helpers.ViewUtils
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class SearchQueryAdapter(context: Context,
                         private val onQueryClick: (SearchQuery) -> Unit
) : TypedAdapterDelegate<SearchQuery, SearchQueryAdapter.SearchQueryViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        item is SearchQuery

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: ViewGroup): SearchQueryViewHolder =
        SearchQueryViewHolder(inflater.inflate(R.layout.item_search_query, parent, false)).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }

    override fun onBindItem(holder: SearchQueryViewHolder, item: SearchQuery, payloads: List<*>) {
        // The listener is reset on every bind because a recycled holder may now show a different
        // query.
        holder.itemView.setOnClickListener{
            onQueryClick.invoke(item)
        }
        holder.queryText.text = item.value
    }

    class SearchQueryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val queryText: TextView = itemView.findViewById(R.id.searchQueryValue)
        /**
         * The history icon is the same for every row, so it is set once when the holder is
         * created.
         */
        init {
            ViewUtils.setDrawable(queryText, loadDrawable(itemView.context, R.drawable.ic_history))
        }
    }
}
