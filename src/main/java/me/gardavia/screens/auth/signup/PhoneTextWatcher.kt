/*
 * After each edit of the phone input, enables submit only while the mask is filled. For text no
 * longer than the mask it also moves the cursor to the end on a later pass.
 */
package me.gardavia.screens.auth.signup

import android.text.Editable
import android.text.TextWatcher
import kotlinx.android.synthetic.main.activity_sign_up.*

internal class PhoneTextWatcher internal constructor(internal val activity: SignUpActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        activity.signUpSubmitBtn.isEnabled = SignUpActivity.maskWatcherOf(activity).mask.filled()

        val length = s.length
        // The mask watcher is fetched again on every call because SignUpActivity replaces it when
        // the country changes.
        val maskLength = SignUpActivity.maskWatcherOf(activity).maskOriginal.toString().length

        // For example, 5 chars against a 4-char mask string still qualifies, because the test is
        // length < 5. Posting defers the move until the current edit has finished.
        if (length < maskLength + 1 && activity.signUpInput.text.length > 0) {
            activity.signUpInput.post(MoveCursorToEndRunnable(this))
        }
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //nothing
    }
}
