/*
 * Holder for a category header; its binding copies only CategoryTitleItem.title into the layout's
 * title TextView.
 */
package me.gardavia.screens.common.items

import android.view.View
import android.widget.TextView
import me.gardavia.ResourceIds
import me.gardavia.screens.main.adapters.BaseItemAdapter

class CategoryTitleViewHolder(view: View) : BaseItemAdapter.BaseViewHolder<CategoryTitleItem>(view) {

    override fun bindData(dataItem: CategoryTitleItem) {
        itemView.findViewById<TextView>(ResourceIds.title).text = dataItem.title
    }
}
