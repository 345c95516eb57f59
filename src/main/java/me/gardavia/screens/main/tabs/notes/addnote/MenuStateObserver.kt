/*
 * Mirrors each non-null ActionState onto the activity: it shows or hides discard, passes isEmpty()
 * to setEmptyState, and then invalidates the options menu so that it is rebuilt with those values.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.lifecycle.Observer
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteViewModel.ActionState

internal class MenuStateObserver<T>(
    private val activity: AddNoteActivity
) : Observer<T> {

    override fun onChanged(data: T?) {
        if (data != null) {
            val state = data as ActionState
            if (state.canDiscard) {
                activity.showDiscard()
            } else {
                activity.hideDiscard()
            }
            activity.setEmptyState(state.isEmpty())
            activity.invalidateOptionsMenu()
        }
    }
}
