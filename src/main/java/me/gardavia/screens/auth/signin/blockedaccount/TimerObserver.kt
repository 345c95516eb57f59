/*
 * Writes each non-null timer string into the activity's timer view; a null value leaves the
 * previous text in place.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_blocked_account.*

internal class TimerObserver(private val activity: BlockedAccountActivity) : Observer<String> {

    override fun onChanged(newValue: String?) {
        if (newValue != null) {
            activity.blocked_account_timer.text = newValue
        }
    }
}
