package me.gardavia.screens.main.documents.all

import androidx.lifecycle.Observer

/**
 * Shows or hides the fragment's Tags item.
 */
internal class FilterMenuObserver(
    private val fragment: DocumentsFragment
) : Observer<Boolean> {

    override fun onChanged(isVisible: Boolean?) {
        // Expects a non-null value: null throws NullPointerException through !!. Nothing happens
        // before the menu item exists.
        fragment.getTagsItem()?.isVisible = isVisible!!
    }
}
