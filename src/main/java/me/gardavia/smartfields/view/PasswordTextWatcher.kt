/*
 * Forwards each finished edit of a password input to its field, but only while the field has no
 * installed formatter.
 */
package me.gardavia.smartfields.view

import android.text.Editable
import android.text.TextWatcher

class PasswordTextWatcher(private val field: PasswordSmartField): TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable) {
        // The != true test treats a null formatter the same as one that is not installed.
        if (field.formatter?.isInstalled != true) {
            field.notifyValueTextEdited(s)
        }
    }

}
