/*
 * On each query change, refreshes the search view's action button and passes the trimmed text to
 * its optional callback; submits are left unhandled.
 */
package me.gardavia.ui.views

import androidx.appcompat.widget.SearchView

class SearchQueryTextListener internal constructor(private val searchView: VKSearchView) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(s: String?): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        searchView.invalidateSearchActionButton()
        searchView.searchQueryCallback?.invoke(newText.trim())
        return false
    }
}
