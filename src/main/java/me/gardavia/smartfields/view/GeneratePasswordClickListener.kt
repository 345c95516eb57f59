/*
 * Opens a password dialog on click; a password picked there is written into the input as editable
 * text, and the field is marked as generated.
 */
package me.gardavia.smartfields.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import me.gardavia.screens.main.tabs.accounts.add.PasswordDialog

internal class GeneratePasswordClickListener(
        private val field: PasswordSmartField,
        private val text: EditText,
        private val fragmentManager: FragmentManager,
        private val tag: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = PasswordDialog.create()
        dialog.setPasswordListener { password: String ->
            field.isGenerated = true
            text.setText(password, TextView.BufferType.EDITABLE)
        }
        dialog.show(fragmentManager, tag)
    }

}
