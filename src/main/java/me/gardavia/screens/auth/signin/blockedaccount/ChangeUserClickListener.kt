/*
 * Opens a confirmation dialog when the change-user button is tapped; confirming hands off to
 * ExitConfirmListener to log out, while cancelling only closes the dialog.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import android.view.View
import androidx.appcompat.app.AlertDialog
import me.gardavia.R

internal class ChangeUserClickListener(internal val activity: BlockedAccountActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme_FullWidth)
        builder.setMessage(R.string.blocked_exit_message)
        builder.setPositiveButton(R.string.blocked_exit_confirm, ExitConfirmListener(this))
        builder.setNegativeButton(R.string.blocked_exit_cancel, null)
        builder.create().show()
    }
}
