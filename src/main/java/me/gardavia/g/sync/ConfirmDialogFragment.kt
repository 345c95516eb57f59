package me.gardavia.g.sync

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import me.gardavia.R
import me.gardavia.helpers.context

class ConfirmDialogFragment : DialogFragment() {

    /**
     * These fields are set by the caller after construction, not read from arguments.
     */
    var message: String? = null
    var listener: ConfirmListener? = null

    var positiveButtonTextId: Int? = null
    var negativeButtonTextId: Int? = null

    /**
     * Runs when the dialog is dismissed without a button, after the base handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val positiveButtonText = positiveButtonTextId
        val negativeButtonText = negativeButtonTextId

        // Both button texts must be set before the dialog is created, otherwise this throws.
        if (positiveButtonText == null || negativeButtonText == null) {
            throw IllegalStateException("Provide text for buttons")
        }
        return AlertDialog
            .Builder(context(), R.style.AlertDialogThemeBase)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ ->
                listener?.onPositive(this)
            }
            .setNegativeButton(negativeButtonText) { _, _ ->
                listener?.onNegative(this)
            }
            .create()
    }

    interface ConfirmListener {
        fun onCancelled()

        fun onNegative(dialogFragment: DialogFragment)

        fun onPositive(dialogFragment: DialogFragment)
    }
}
