/*
 * Handles the dialog's confirm button by fetching the activity's view model and starting logout;
 * the pressed button index is ignored.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import android.content.DialogInterface

internal class ExitConfirmListener(private val parent: ChangeUserClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) =
        BlockedAccountActivity.viewModelOf(parent.activity).logout()
}
