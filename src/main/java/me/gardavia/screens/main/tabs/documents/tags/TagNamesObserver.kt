/*
 * Fills the browsing adapter with each non-null list of tag groups; nulls leave it unchanged.
 */
package me.gardavia.screens.main.tabs.documents.tags

import androidx.lifecycle.Observer
import me.gardavia.screens.common.adapter.setItems

class TagNamesObserver<T>(private val activity: DocumentTagsActivity): Observer<T> {

    override fun onChanged(result: T?) {
        if (result != null) {
            activity.tagsAdapter.setItems(result as List<TagGroup>)
        }
    }

}
