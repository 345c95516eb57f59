package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer
import me.gardavia.data.model.tags.Tag

class PaperListObserver(
    private val activity: ModifyPaperActivity
) : Observer<List<Tag>> {
    /**
     * A null list is ignored and the current tags stay as they are.
     */
    override fun onChanged(it: List<Tag>?) {
        if (it != null) {
            // Assigned before refreshTags so the refresh sees the new list.
            activity.tagList = it
            activity.refreshTags()
        }
    }
}
