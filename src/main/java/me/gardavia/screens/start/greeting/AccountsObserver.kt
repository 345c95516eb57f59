/*
 * Reacts to each new accounts list by wiring the fast sign-in button so that a tap opens a popup
 * of those accounts.
 */
package me.gardavia.screens.start.greeting

import android.widget.Button
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

internal class AccountsObserver<T>(val activity: GreetingActivity) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T?) {
        // A null value is ignored, which leaves any earlier click listener in place.
        if (value != null) {
            val accounts = value as List<String>
            // Each new list replaces the button's earlier listener, so the popup shows the latest
            // list.
            activity.findViewById<Button>(ResourceIds.greetingFastSignIn)
                    .setOnClickListener(ShowAccountsClickListener(accounts, this))
        }
    }
}
