/*
 * Pushes each non-null list into the fragment's adapter with a CardsDiffCallback built against the
 * current items; null emissions are ignored.
 */
package me.gardavia.screens.main.bankcards

import androidx.lifecycle.Observer
import me.gardavia.screens.common.items.PaperItem

class CardsObserver<T>(private val fragment: CardsFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        it?.let { value ->
            val items = value as List<PaperItem>
            // The old items are copied before setData, so the diff compares the previous rows with
            // the new ones.
            val oldList = fragment.adapter.copyItems() as List<PaperItem>
            val cb = CardsFragment.CardsDiffCallback(oldList, items)
            fragment.adapter.setData(items, cb)
        }
    }
}
