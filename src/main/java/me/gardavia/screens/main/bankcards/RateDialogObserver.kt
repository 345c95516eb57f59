package me.gardavia.screens.main.bankcards

import androidx.lifecycle.Observer
import me.gardavia.helpers.hostFragmentManager

class RateDialogObserver<T>(private val fragment: CardsFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        // Only true shows the dialog. Null and false do nothing.
        if (it != null && it as Boolean) {
            fragment.showDialog(fragment.hostFragmentManager())
        }
    }
}
