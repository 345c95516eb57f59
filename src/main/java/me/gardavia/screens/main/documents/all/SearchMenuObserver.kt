/*
 * Sets the fragment's search menu item visibility from the observed value; nothing changes while
 * searchItem is null.
 */
package me.gardavia.screens.main.documents.all

import androidx.lifecycle.Observer

internal class SearchMenuObserver(
    private val fragment: DocumentsFragment
) : Observer<Boolean> {

    override fun onChanged(isVisible: Boolean?) {
        fragment.searchItem?.isVisible = isVisible!!
    }

}
