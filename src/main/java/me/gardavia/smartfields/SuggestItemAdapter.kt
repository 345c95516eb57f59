/*
 * Shows suggestion items as list rows, each inflated from a layout with a title line and a
 * description line. Suggest results arrive as an untyped object, are cast to a list of
 * PreqSuggestItem and handed to the base adapter. Each row's view holder gets the adapter itself
 * as its click listener.
 */
package me.gardavia.smartfields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import me.gardavia.R
import me.gardavia.helpers.ViewHelper

import ru.tinkoff.core.smartfields.BaseClickableViewHolder
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem
import ru.tinkoff.core.smartfields.lists.OnItemClickListener
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter
import ru.tinkoff.core.smartfields.suggest.SuggestProvider

class SuggestItemAdapter(callback: SuggestProvider.SuggestAdapterCallback) :
        SuggestAdapter<PreqSuggestItem, SuggestItemAdapter.SuggestItemViewHolder>(callback) {

    /**
     * The cast is unchecked, so a list holding some other element type is only caught later, when
     * an item is read and bound.
     */
    override fun setSuggestResults(result: Any) {
        @Suppress("UNCHECKED_CAST")
        setSuggests(result as List<PreqSuggestItem>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestItemViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.core_item_suggest_with_description, parent, false)
                .let { SuggestItemViewHolder(it, this) }
    }

    override fun onBindViewHolder(holder: SuggestItemViewHolder, position: Int) {
        // getItem is asserted non-null, so a null at this position throws here.
        holder.bindItem(getItem(position)!!)
    }


    class SuggestItemViewHolder(
            itemView: View,
            clickListener: OnItemClickListener
    ) : BaseClickableViewHolder<PreqSuggestItem>(itemView, clickListener) {

        /**
         * The lookup by id runs once per holder, on the first bind, through the provider passed as
         * the lazy initializer.
         */
        private val titleView: TextView by lazy(TitleTextViewProvider(itemView))
        private val subtitleView: TextView by lazy(ValueTextViewProvider(itemView))

        override fun bindItem(suggest: PreqSuggestItem) {
            titleView.text = suggest.title
            subtitleView.apply {
                // The subtitle is hidden when the item flags it hidden or when it is null or
                // blank, but its text is still assigned either way.
                ViewHelper.setVisible(this, !(suggest.isHiddenSubtitle || suggest.subtitle.isNullOrBlank()))
                text = suggest.subtitle
            }
        }
    }
}
