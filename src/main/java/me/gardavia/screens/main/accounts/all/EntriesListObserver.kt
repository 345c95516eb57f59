/*
 * Hands each non-null documents list to the fragment's adapter, and ignores null emissions.
 */
package me.gardavia.screens.main.accounts.all

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.ResourceIds

class EntriesListObserver<T>(private val fragment: AccountsFragment) : Observer<T> {
    override fun onChanged(documents: T) {
        if (documents != null) {
            val documentsList = documents as List<*>
            fragment.adapter.setData(documentsList as List<Any>)

            // For an empty list, the RecyclerView's child views are also removed directly, right
            // after the adapter has been emptied.
            if (documentsList.isEmpty()) fragment.requireView().findViewById<RecyclerView>(ResourceIds.entriesList).removeAllViews()
        }
    }
}
