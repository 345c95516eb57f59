/*
 * Scrolls the fragment to each non-null observed ScrollPosition through scrollToGroup; a null
 * position does nothing.
 */
package me.gardavia.screens.main.documents.all

import androidx.lifecycle.Observer
import me.gardavia.screens.main.ScrollPosition

class NavigateObserver(private val fragment: DocumentsFragment) : Observer<ScrollPosition?> {

    override fun onChanged(scrollPosition: ScrollPosition?) {
        scrollPosition?.let { fragment.scrollToGroup(it) }
    }
}
