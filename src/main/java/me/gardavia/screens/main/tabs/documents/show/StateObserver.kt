/*
 * Maps content states to the activity's placeholder: content hides it, progress shows it, and any
 * other state or null leaves it unchanged.
 */
package me.gardavia.screens.main.tabs.documents.show

import androidx.lifecycle.Observer

class StateObserver<T>(private val activity: ShowDocumentActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            when (t as ContentState) {
                ContentState.CONTENT -> activity.hidePlaceholder()
                ContentState.PROGRESS -> activity.showPlaceholder()
                else -> {
                }
            }
        }
    }

}
