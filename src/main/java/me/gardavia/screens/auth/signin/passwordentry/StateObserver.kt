/*
 * Applies each PasswordEntryState from the view model to the screen. It sets the hint's
 * visibility, then opens at most one dialog, chosen by the state's dialog type.
 */
package me.gardavia.screens.auth.signin.passwordentry

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_password_entry.*
import me.gardavia.helpers.hide
import me.gardavia.helpers.setVisible
import me.gardavia.screens.auth.signin.PasswordEntryState
import me.gardavia.screens.auth.signin.SignInDialogType

class StateObserver<T>(private val activity: PasswordEntryActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A null emission changes nothing on screen.
        if (t == null) return

        // A value of any other type throws ClassCastException.
        val state = t as PasswordEntryState

        activity.pswEntryHint.setVisible(state.isHintAvailable)

        // Dialog types not listed here fall through to else and open no dialog.
        when (state.dialogType) {
            is SignInDialogType.RetryDialogType -> {
                PasswordEntryActivity.openWrongPasswordDialog(activity, state.dialogType.attempts)
            }
            is SignInDialogType.PromptDialogType -> {
                PasswordEntryActivity.openPasswordAlert(activity, state.dialogType.prompt)
            }
            is SignInDialogType.EmptyDialogType -> {
                PasswordEntryActivity.openForgotPasswordDialog(activity)
            }
            is SignInDialogType.SecondaryDialogType -> {
                // The fingerprint button is hidden before the outdated-fingerprint dialog opens.
                activity.pswFingerprintBtn.hide()
                PasswordEntryActivity.openOutdatedDialog(activity)
            }
            else -> Unit
        }
    }
}
