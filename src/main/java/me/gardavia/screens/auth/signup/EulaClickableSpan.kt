/*
 * Makes the agreement text tappable. A tap hides the keyboard and asks the view model to load the
 * agreement.
 */
package me.gardavia.screens.auth.signup

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import me.gardavia.helpers.KeyboardUtils

internal class EulaClickableSpan internal constructor(private val activity: SignUpActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        KeyboardUtils.hideKeyboard(activity)
        SignUpActivity.viewModelOf(activity).loadAgreement()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Removes ClickableSpan's default underline. SignUpActivity adds its own UnderlineSpan
        // over the same range.
        ds.isUnderlineText = false
    }
}
