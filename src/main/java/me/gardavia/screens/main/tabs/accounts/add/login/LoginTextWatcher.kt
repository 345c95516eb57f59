/*
 * Forwards every change to the login field to the view model, which starts a new suggestion search
 * on each edit; the other two callbacks do nothing.
 */
package me.gardavia.screens.main.tabs.accounts.add.login

import android.text.Editable
import android.text.TextWatcher

class LoginTextWatcher(
    private val viewModel: AccountLoginViewModel
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        viewModel.onLoginChanged(s.toString())
    }
}
