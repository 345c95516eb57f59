/*
 * Copies each non-null Boolean into the fragment's hasItems, then refreshes the menu so the old
 * copies item follows it.
 */
package me.gardavia.screens.main.accounts.all

import androidx.lifecycle.Observer

class FlagObserver<T>(private val fragment: AccountsFragment) : Observer<T> {
    override fun onChanged(documents: T) {
        if (documents != null) {
            fragment.hasItems = documents as Boolean
            fragment.updateMenuVisibility()
        }
    }
}
