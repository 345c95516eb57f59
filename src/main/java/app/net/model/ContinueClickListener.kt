/*
 * Forwards a tap on the dialog's continue button to the owning SslIssueDialog's listener, if one
 * is set.
 */
package app.net.model

import android.content.DialogInterface

internal class ContinueClickListener(private val dialog: SslIssueDialog)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        this.dialog.listener?.onContinue(this.dialog)
    }

}
