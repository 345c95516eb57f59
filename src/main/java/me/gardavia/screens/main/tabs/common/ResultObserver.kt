/*
 * Shows the activity's restore dialog for each non-null FormCacheData that the observed value
 * emits; null emissions are skipped.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer
import me.gardavia.formcache.FormCacheData

class ResultObserver(private val activity: ModifyPaperActivity) : Observer<FormCacheData?> {
    override fun onChanged(it: FormCacheData?) {
        if (it != null) {
            activity.showRestoreDialog(it)
        }
    }
}
