/*
 * Passes a tapped tag to the view model's applyTagFilter.
 */
package me.gardavia.screens.main.tabs.documents.tags

import me.gardavia.prefill.Tag

internal class TagSelectHandler(private val activity: DocumentTagsActivity): (Tag) -> Unit {

    override fun invoke(tag: Tag) {
        with(activity) {
            viewModel.applyTagFilter(tag)
        }
    }
}
