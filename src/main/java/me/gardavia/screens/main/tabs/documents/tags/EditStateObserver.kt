/*
 * Passes each non-null edit state, cast to TagsViewModel.EditState, to the activity's
 * applyStateTo; nulls are ignored.
 */
package me.gardavia.screens.main.tabs.documents.tags

import androidx.lifecycle.Observer

class EditStateObserver<T>(private val activity: DocumentTagsActivity): Observer<T> {

    override fun onChanged(state: T?) {
        if (state != null) {
            val nonNullState = state as TagsViewModel.EditState
            activity.applyStateTo(nonNullState)
        }
    }

}
