/*
 * Passes each non-null rows value to the activity's wrapped adapter through setData, replacing its
 * list.
 */
package me.gardavia.screens.main.tabs.documents.copies

import androidx.lifecycle.Observer

internal class RowsObserver<T>(
    private val activity: DocumentCopiesActivity
) : Observer<T> {
    override fun onChanged(o: T?) {
        if (o == null) return

        @Suppress("UNCHECKED_CAST")
        activity.wrappedAdapter.setData(o as List<Any>)
    }
}
