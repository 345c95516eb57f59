/*
 * Decides, for a RecyclerView position, whether a form row sits directly before a category title,
 * reading the items from the view's DelegationAdapter.
 */
package me.gardavia.screens.common.items

import androidx.recyclerview.widget.RecyclerView
import me.gardavia.screens.common.adapter.DelegationAdapter

/** True when a [FormItem] at the position is followed by a category title. */
class BeforeCategoryTitleAfterFormPredicate : (Int, RecyclerView) -> Boolean {

    override fun invoke(position: Int, parent: RecyclerView): Boolean {
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // The RecyclerView's adapter must be a DelegationAdapter, or this cast throws.
        val delegationAdapter = parent.adapter as DelegationAdapter
        // The bound check keeps position + 1 in range. With [Form, Title], position 0 gives true
        // and position 1 fails because lastIndex is 1; an empty list has lastIndex -1, so it gives
        // false.
        return position < delegationAdapter.copyItems().lastIndex &&
            delegationAdapter.getItem(position) is FormItem &&
            delegationAdapter.getItem(position + 1) is CategoryTitleItem
    }
}
