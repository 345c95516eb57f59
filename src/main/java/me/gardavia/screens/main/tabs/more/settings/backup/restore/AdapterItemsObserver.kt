/*
 * Pushes each non-null LiveData value into the activity's provider adapter as a list. A null value
 * is skipped.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import androidx.lifecycle.Observer
import me.gardavia.screens.common.adapter.setItems

class AdapterItemsObserver<T>(private val activity: RestoreBackupActivity) :
    Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            activity.providerAdapter.setData(t as List<Any>)
        }
    }
}
