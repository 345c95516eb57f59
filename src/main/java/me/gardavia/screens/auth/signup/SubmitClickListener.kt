/*
 * On submit, hides the keyboard and sends the mask's current text to the view model for validation
 * and the SMS request.
 */
package me.gardavia.screens.auth.signup

import android.view.View
import me.gardavia.helpers.KeyboardUtils

internal class SubmitClickListener(private val activity: SignUpActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        KeyboardUtils.hideKeyboard(activity)
        SignUpActivity.viewModelOf(activity).submitPhone(SignUpActivity.maskWatcherOf(activity).mask.toString())
    }

}
