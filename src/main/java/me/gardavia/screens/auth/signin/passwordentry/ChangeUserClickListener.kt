/*
 * Opens the activity's change-user confirmation dialog whenever the view it is attached to is
 * clicked.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.view.View

internal class ChangeUserClickListener(private val activity: PasswordEntryActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        PasswordEntryActivity.openChangeUserDialog(activity)
    }
}
