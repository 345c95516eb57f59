/*
 * On every non-null value, true or false, asks the view model to switch the edit state.
 */
package me.gardavia.screens.main.tabs.documents.tags

import androidx.lifecycle.Observer

class EditModeObserver<T>(private val activity: DocumentTagsActivity): Observer<T> {

    override fun onChanged(hasTags: T?) {
        if (hasTags != null) {
            hasTags as Boolean
            activity.viewModel.switchEditState()
        }
    }

}
