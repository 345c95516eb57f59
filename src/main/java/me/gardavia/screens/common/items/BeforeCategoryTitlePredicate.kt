package me.gardavia.screens.common.items

import androidx.recyclerview.widget.RecyclerView
import me.gardavia.screens.common.adapter.DelegationAdapter

/** True when the item at the position is not a category title and the next item is one. */
class BeforeCategoryTitlePredicate : (Int, RecyclerView) -> Boolean {

    /**
     * The cast below throws unless the adapter is a DelegationAdapter.
     */
    override fun invoke(position: Int, parent: RecyclerView): Boolean {
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        val delegationAdapter = parent.adapter as DelegationAdapter
        // Staying below lastIndex keeps position + 1 in range, so the last row is always false.
        return position < delegationAdapter.copyItems().lastIndex &&
            delegationAdapter.getItem(position) !is CategoryTitleItem &&
            delegationAdapter.getItem(position + 1) is CategoryTitleItem
    }
}
