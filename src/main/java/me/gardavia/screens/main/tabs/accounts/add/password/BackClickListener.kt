/*
 * Sends toolbar back taps to onBackPressed, so edit mode clears the transition there too.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import android.view.View

internal class BackClickListener(private val activity: AccountPasswordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
