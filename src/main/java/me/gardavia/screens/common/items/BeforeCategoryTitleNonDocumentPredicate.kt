/*
 * Decides whether the row at a position is the last one before a category title, using the items
 * of the view's DelegationAdapter. Category-title rows and TitleSubtitleItem rows at the position
 * are excluded.
 */
package me.gardavia.screens.common.items

import androidx.recyclerview.widget.RecyclerView
import me.gardavia.domain.provider.TitleSubtitleItem
import me.gardavia.screens.common.adapter.DelegationAdapter

/** Like [BeforeCategoryTitlePredicate], but also false for a [TitleSubtitleItem] at the position. */
class BeforeCategoryTitleNonDocumentPredicate : (Int, RecyclerView) -> Boolean {

    override fun invoke(position: Int, parent: RecyclerView): Boolean {
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // The cast throws if the RecyclerView's adapter is not a DelegationAdapter.
        val delegationAdapter = parent.adapter as DelegationAdapter
        // For example, [TitleSubtitleItem, CategoryTitle] gives false at 0, while [Form,
        // CategoryTitle] gives true at 0. The last index fails the bound check, which also keeps
        // position + 1 valid.
        return position < delegationAdapter.copyItems().lastIndex &&
            delegationAdapter.getItem(position) !is CategoryTitleItem &&
            delegationAdapter.getItem(position) !is TitleSubtitleItem &&
            delegationAdapter.getItem(position + 1) is CategoryTitleItem
    }
}
