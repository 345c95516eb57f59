/*
 * Builds the progress alert that the fragment's lazy holder uses, with a fixed title and message,
 * and with back-press and outside-tap dismissal turned off.
 */
package me.gardavia.g.share

import androidx.appcompat.app.AlertDialog
import me.gardavia.R

internal class ProgressDialogFactory(private val fragment: ShareDialogFragment) : () -> AlertDialog? {
    override fun invoke(): AlertDialog? {
        // Returns null when the fragment has no context, and the lazy delegate then keeps that
        // null like any other result.
        return fragment.context?.let {
            AlertDialog.Builder(it).let { builder ->
                builder.setCancelable(false)
                builder.setTitle(R.string.progress_share_dialog_title)
                builder.setMessage(R.string.progress_message)
                builder.create()
            }
        }
    }
}
