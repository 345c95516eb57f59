/*
 * Stores each non-null flag on the fragment before calling updateMenuVisibility, so the menu reads
 * the new value; null is ignored.
 */
package me.gardavia.screens.main.bankcards

import androidx.lifecycle.Observer

class HasCardsObserver<T>(private val fragment: CardsFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        it?.let { value ->
            val hasCards = value as Boolean
            fragment.hasCards = hasCards
            fragment.updateMenuVisibility()
        }
    }
}
