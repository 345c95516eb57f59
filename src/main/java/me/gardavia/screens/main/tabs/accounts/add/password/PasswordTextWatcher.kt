/*
 * Runs on every text change, including programmatic setText, marking the source manual and
 * forwarding the full text. Callers that set text themselves must assign their own source
 * afterwards.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import android.text.Editable
import android.text.TextWatcher

class PasswordTextWatcher(
    private val activity: AccountPasswordActivity,
    private val viewModel: AccountPasswordViewModel
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.source = SOURCE_MANUAL
        viewModel.onPasswordInputChanged(s.toString())
    }
}
