/*
 * Pushes each non-null PaperItem list into the DelegationAdapter; a null emission is ignored and
 * the shown rows stay.
 */
package me.gardavia.screens.main.tabs.accounts.categories

import androidx.lifecycle.Observer
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.PaperItem

class CategoriesObserver(private val adapter: DelegationAdapter) : Observer<List<PaperItem>> {

    override fun onChanged(items: List<PaperItem>?) {
        items?.let { adapter.setData(items) }
    }
}
