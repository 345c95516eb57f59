/*
 * Opens the accounts popup on tap, reaching the activity through the AccountsObserver that created
 * it with the current list.
 */
package me.gardavia.screens.start.greeting

import android.view.View

internal class ShowAccountsClickListener(private val accounts: List<String>, private val observer: AccountsObserver<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        observer.activity.showAccounts(accounts)
    }
}
