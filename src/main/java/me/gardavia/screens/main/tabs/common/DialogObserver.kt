/*
 * Hands each non-null DialogConfig from the observed value to the activity's showDialog; null
 * emissions are skipped.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer

class DialogObserver(private val activity: ModifyPaperActivity) : Observer<DialogConfig?> {

    override fun onChanged(dialogConfig: DialogConfig?) {
        if (dialogConfig != null) {
            activity.showDialog(dialogConfig)
        }
    }
}
