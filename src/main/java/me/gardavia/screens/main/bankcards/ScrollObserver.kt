/*
 * Scrolls the fragment's entries list to each non-null ScrollPosition's item position, looking up
 * the RecyclerView by id on every emission.
 */
package me.gardavia.screens.main.bankcards

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.ResourceIds
import me.gardavia.screens.main.ScrollPosition

class ScrollObserver<T>(private val fragment: CardsFragment) : Observer<T> {

    override fun onChanged(it: T?) {
        it?.let { value ->
            val pos = value as ScrollPosition
            // requireView throws IllegalStateException if an emission arrives while the fragment
            // has no view.
            fragment.requireView().findViewById<RecyclerView>(ResourceIds.entriesList).scrollToPosition(pos.itemPosition)
        }
    }
}
