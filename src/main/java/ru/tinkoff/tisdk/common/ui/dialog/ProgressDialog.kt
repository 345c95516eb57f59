/*
 * Shows a modal progress dialog with one text label that the user cannot close by touching
 * outside, pressing back or cancelling. getInstance stores the label in the fragment arguments,
 * and onViewCreated reads it back into the layout's title view. setMessage can replace the label
 * later, once the view exists.
 */
package ru.tinkoff.tisdk.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import me.gardavia.R

open class ProgressDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes both its down and up events, so back never
        // closes the dialog; other keys return false and get default handling.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if created without arguments, so build it through getInstance. Bundle.getCharSequence
        // falls back to the default label when the key is absent or holds null.
        val message = arguments!!.getCharSequence(ARG_MESSAGE, getString(R.string.tisdk_progress_label))
        setMessage(message)
    }

    /**
     * Does nothing while the fragment has no view, that is before onCreateView or after the view
     * is destroyed, so a message set then is not kept.
     */
    fun setMessage(mes: CharSequence) {
        val view = view
        if (view != null) {
            val title = view.findViewById<TextView>(R.id.title)
            title.text = mes
        }
    }

    companion object {

        const val TAG = "ProgressDialog"
        private const val ARG_MESSAGE = "ARG_MESSAGE"


        /**
         * Always sets an arguments bundle, which onViewCreated needs.
         */
        fun getInstance(message: CharSequence?): ProgressDialog {
            val progressDialog = ProgressDialog()
            val args = Bundle()
            args.putCharSequence(ARG_MESSAGE, message)
            progressDialog.arguments = args
            return progressDialog
        }
    }
}
