/*
 * Copies each non-null title string into the activity's title view; a null value keeps the current
 * title.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_blocked_account.*

internal class TitleObserver(private val activity: BlockedAccountActivity) : Observer<String> {

    override fun onChanged(newValue: String?) {
        if (newValue != null) {
            activity.blocked_account_title.text = newValue
        }
    }
}
