/*
 * Opens the activity's dialog through its support fragment manager when the observed flag is true;
 * false and null do nothing.
 */
package me.gardavia.screens.main.tabs.accounts.categories

import androidx.lifecycle.Observer

class ShowDialogObserver(private val activity: AccountCategoriesActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        t?.run {
            if (this) {
                activity.showDialog(activity.supportFragmentManager)
            }
        }
    }

}
