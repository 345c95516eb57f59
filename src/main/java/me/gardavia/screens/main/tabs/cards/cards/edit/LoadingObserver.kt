/*
 * Observer that treats each non-null value as the create-mode flag, stores it on the activity,
 * then refreshes the title.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import androidx.lifecycle.Observer

class LoadingObserver<T>(
        private val activity: ModifyBankCardActivity
) : Observer<T> {
    override fun onChanged(it: T?) {
        if (it != null) {
            val isCreateMode = it as Boolean
            activity.createMode = isCreateMode
            activity.updateTitle()
        }
    }
}
