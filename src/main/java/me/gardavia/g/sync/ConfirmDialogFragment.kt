/*
 * A two-button confirmation dialog: the caller sets the message and button string resource ids as
 * properties before it is shown, these are saved to and restored from the instance state across
 * recreation, and button taps or cancellation go to an optional ConfirmListener. The listener
 * itself is not saved, so after recreation events reach no one until it is set again.
 */
package me.gardavia.g.sync

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import me.gardavia.R
import me.gardavia.helpers.context

class ConfirmDialogFragment : DialogFragment() {

    var message: String? = null
    var listener: ConfirmListener? = null

    var positiveButtonTextId: Int? = null
    var negativeButtonTextId: Int? = null

    /**
     * Runs on back press or outside touch, not on button taps.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_MESSAGE, message)
        // Ids are written only when set, so restore can use containsKey to tell a missing id from
        // any int value.
        positiveButtonTextId?.let { outState.putInt(STATE_POSITIVE_ID, it) }
        negativeButtonTextId?.let { outState.putInt(STATE_NEGATIVE_ID, it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // Restore fills only fields still null, so values set on this instance take precedence
            // over saved ones.
            if (message == null) message = savedInstanceState.getString(STATE_MESSAGE)
            if (positiveButtonTextId == null && savedInstanceState.containsKey(STATE_POSITIVE_ID)) {
                positiveButtonTextId = savedInstanceState.getInt(STATE_POSITIVE_ID)
            }
            if (negativeButtonTextId == null && savedInstanceState.containsKey(STATE_NEGATIVE_ID)) {
                negativeButtonTextId = savedInstanceState.getInt(STATE_NEGATIVE_ID)
            }
        }
        // Local copies let the null check smart-cast them to Int for the builder.
        val positiveButtonText = positiveButtonTextId
        val negativeButtonText = negativeButtonTextId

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

    private companion object {
        const val STATE_MESSAGE = "confirm_message"
        const val STATE_POSITIVE_ID = "confirm_positive_id"
        const val STATE_NEGATIVE_ID = "confirm_negative_id"
    }

    interface ConfirmListener {
        fun onCancelled()

        fun onNegative(dialogFragment: DialogFragment)

        fun onPositive(dialogFragment: DialogFragment)
    }
}
