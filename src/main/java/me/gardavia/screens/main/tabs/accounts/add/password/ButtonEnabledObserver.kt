/*
 * Copies each non-null buttonEnabled value onto the next button, casting it to Boolean; null
 * values leave the button as it is.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_create_account.*

class ButtonEnabledObserver<T>(private val activity: AccountPasswordActivity) : Observer<T> {
    override fun onChanged(t: T?) {
        t?.let {
            activity.buttonNext.isEnabled = it as Boolean
        }
    }
}
