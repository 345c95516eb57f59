package me.gardavia.screens.main.tabs.documents.tags

import me.gardavia.prefill.Tag2

internal class TagSelectHandler(private val activity: DocumentTagsActivity): (Tag2) -> Unit {

    /**
     * Tapping a chip in browse mode applies that tag as a filter.
     */
    override fun invoke(tag: Tag2) {
        with(activity) {
            viewModel.applyTagFilter(tag)
        }
    }
}
