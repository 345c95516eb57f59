/*
 * On click, passes the password input to its field, which switches that EditText's input type.
 */
package me.gardavia.smartfields.view

import android.view.View
import android.widget.EditText

internal class PasswordVisibilityClickListener(
        private val field: PasswordSmartField,
        private val input: EditText
) : View.OnClickListener {

    override fun onClick(v: View?) {
        field.changePasswordInputType(input)
    }

}
