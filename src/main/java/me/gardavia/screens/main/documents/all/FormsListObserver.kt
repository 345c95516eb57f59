/*
 * Passes each non-null tag list it observes to the fragment's tagsAdapter through setItems; a null
 * value is ignored.
 */
package me.gardavia.screens.main.documents.all

import androidx.lifecycle.Observer
import me.gardavia.screens.common.adapters.TagsAdapter

class FormsListObserver(private val viewModel: DocumentsFragment) : Observer<List<TagsAdapter.TagInfo>> {
    override fun onChanged(tags: List<TagsAdapter.TagInfo>?) {
        tags?.let {
            viewModel.tagsAdapter.setItems(it)
        }
    }
}
