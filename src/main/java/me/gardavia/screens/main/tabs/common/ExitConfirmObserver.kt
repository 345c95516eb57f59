/*
 * Passes each non-null DialogConfig to the activity's showExitConfirm; null emissions are ignored.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer

class ExitConfirmObserver(private val activity: ModifyPaperActivity) : Observer<DialogConfig?> {
    override fun onChanged(it: DialogConfig?) {
        if (it != null) {
            activity.showExitConfirm(it)
        }
    }
}
