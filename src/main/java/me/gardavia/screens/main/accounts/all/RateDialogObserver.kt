/*
 * Calls the fragment's showDialog with the host fragment manager whenever the observed flag is
 * true. False and null do nothing.
 */
package me.gardavia.screens.main.accounts.all

import androidx.lifecycle.Observer
import me.gardavia.helpers.hostFragmentManager

class RateDialogObserver<T>(private val fragment: AccountsFragment) : Observer<T> {
    override fun onChanged(visible: T) {
        if (visible != null && visible as Boolean) {
            fragment.showDialog(fragment.hostFragmentManager())
        }
    }
}
