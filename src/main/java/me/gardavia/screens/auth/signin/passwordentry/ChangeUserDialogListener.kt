/*
 * Confirm handler for the change-user dialog: calls onRetry on the activity's view model, whatever
 * button index arrives.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.content.DialogInterface

internal class ChangeUserDialogListener(private val activity: PasswordEntryActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        PasswordEntryActivity.getViewModel(activity).onRetry()
    }
}
