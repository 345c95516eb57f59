/*
 * Keeps the submit button enabled only while the password field holds text that is not all
 * whitespace.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.text.Editable
import android.text.TextWatcher
import kotlinx.android.synthetic.main.activity_password_entry.*

class PasswordTextWatcher(private val activity: PasswordEntryActivity) : TextWatcher {
    // isNotBlank treats whitespace-only input as empty, so "   " disables submit and "a" enables
    // it.
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.pswEntrySubmit.isEnabled = s.isNotBlank()
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}
