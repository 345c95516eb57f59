/*
 * Watches a password field in MakePassView. On every text change it reads both the password and
 * confirmation inputs and hands the pair to passChangeListener.
 */
package me.gardavia.ui.views

import android.view.View
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import me.gardavia.ResourceIds

class PassTextWatcher(private val view: MakePassView) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * onTextChanged already sees the new text, so the pair is current. Both fields are read
     * whatever field changed, so the listener always receives a full pair. Lookups are skipped
     * when no listener is set.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val listener = view.passChangeListener

        if (listener != null) {
            val passEdit = view.findViewById<View>(ResourceIds.makePassInput) as EditText
            val pass = passEdit.text.toString()

            val confirmEdit =
                view.findViewById<View>(ResourceIds.makePassConfirmInput) as TextInputEditText
            val confirmPass = confirmEdit.text.toString()

            listener(pass, confirmPass)
        }
    }
}
