/*
 * Observer that calls the activity's refresh on each non-null value, whatever it holds; null
 * values are ignored.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.lifecycle.Observer

class ActivityRefreshObserver<T>(private val activity: AddNoteActivity) : Observer<T> {
    override fun onChanged(t: T) {
        if (t != null) {
            activity.refresh()
        }
    }
}
