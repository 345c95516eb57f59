/*
 * Scrolls the accounts list to the group reported by the observed value, and ignores null values.
 */
package me.gardavia.screens.main.accounts.all

import androidx.lifecycle.Observer
import me.gardavia.screens.main.ScrollPosition

class ChipsObserver<T>(private val fragment: AccountsFragment) : Observer<T> {
    override fun onChanged(position: T) {
        if (position != null) {
            // The cast throws if the LiveData emits anything other than a ScrollPosition.
            val scrollPosition = position as ScrollPosition
            if (scrollPosition != null) {
                fragment.scrollToGroup(scrollPosition)
            }
        }
    }
}
