/*
 * Forwards a tap on the dialog's logout button to the owning SslIssueDialog's listener, if one is
 * set.
 */
package app.net.model

import android.content.DialogInterface

internal class LogoutClickListener(private val dialog: SslIssueDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        this.dialog.listener?.onLogout(this.dialog)
    }

}
