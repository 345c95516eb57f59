/*
 * For each non-null user-tag list, refreshes the names used by the edit dialog and fills the edit
 * adapter; nulls leave both unchanged.
 */
package me.gardavia.screens.main.tabs.documents.tags

import androidx.lifecycle.Observer
import me.gardavia.prefill.Tag
import me.gardavia.screens.common.adapter.setItems

class TagsObserver<T>(private val activity: DocumentTagsActivity): Observer<T> {

    override fun onChanged(userTags: T?) {
        if (userTags != null) {
            val tags = userTags as List<Tag>
            with(activity) {
                tagNames = tags.map { it.name }
                editTagsAdapter.setItems(tags)
            }
        }
    }

}
