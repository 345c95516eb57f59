/*
 * LiveData observer that, for each non-null value, refreshes the options menu and pushes the value
 * into the bankCard view as its card state.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.screens.main.tabs.cards.cards.BankCardView

class CardStateObserver<T>(
        private val activity: ModifyBankCardActivity
) : Observer<T> {
    override fun onChanged(it: T?) {
        if (it != null) {
            // A value of any other type fails this cast with ClassCastException.
            val cardState = it as BankCardView.CardState
            activity.invalidateOptionsMenu()
            activity.findViewById<BankCardView>(R.id.bankCard).cardState = cardState
        }
    }
}
