/*
 * A callable that writes a password into the EditText as editable text, usable as any (String) ->
 * Unit.
 */
package me.gardavia.smartfields.view

import android.widget.EditText
import android.widget.TextView

internal class PasswordTextSetter(private val editText: EditText) : (String) -> Unit {

    operator override fun invoke(password: String) {
        editText.setText(password, TextView.BufferType.EDITABLE)
    }

}
