/*
 * OK handler for the wrong-password dialog: calls showPasswordEntry on the activity's view model,
 * whatever button index arrives.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.content.DialogInterface

internal class WrongPasswordDialogListener(private val activity: PasswordEntryActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        PasswordEntryActivity.getViewModel(activity).showPasswordEntry()
    }
}
