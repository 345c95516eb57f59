/*
 * Handles the outdated-fingerprint dialog's OK button. It cancels the fingerprint scan first, then
 * asks the view model to enable fingerprint setup.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.content.DialogInterface

internal class OutdatedFingerprintDialogListener(private val activity: PasswordEntryActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.fingerprintEntryLifecycleObserver.cancelScan()
        PasswordEntryActivity.getViewModel(activity).enableFingerprintSetup()
    }
}
