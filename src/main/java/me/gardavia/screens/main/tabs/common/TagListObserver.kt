/*
 * Stores each non-null tag-wrapper list on the activity before calling refreshTags, so the refresh
 * runs after the new list is assigned.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer
import me.gardavia.screens.main.tabs.common.tags.TagWrapper

class TagListObserver(
    private val activity: ModifyPaperActivity
) : Observer<List<TagWrapper>> {
    override fun onChanged(it: List<TagWrapper>?) {
        if (it != null) {
            activity.tags = it
            activity.refreshTags()
        }
    }
}
