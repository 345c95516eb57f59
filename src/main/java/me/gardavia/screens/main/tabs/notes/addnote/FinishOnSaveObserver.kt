/*
 * Finishes AddNoteActivity on any non-null value, first setting savingInProgress so that its
 * onStop skips auto-save.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.lifecycle.Observer

internal class FinishOnSaveObserver<T>(private val activity: AddNoteActivity) : Observer<T> {

    override fun onChanged(stub: T?) {
        stub?.run {
            activity.savingInProgress = true
            activity.finish()
        }
    }
}
