/*
 * Keeps the hint view behind the phone input in step with the mask. It shows the typed, formatted
 * text, followed by the untyped rest of the full masked hint.
 */
package me.gardavia.screens.auth.signup

import android.annotation.SuppressLint
import kotlinx.android.synthetic.main.activity_sign_up.*
import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.watchers.FormatWatcher

internal class MaskFormatListener(
        private val activity: SignUpActivity,
        private val maskedHint: String) : FormattedTextChangeListener {

    @SuppressLint("SetTextI18n")
    override fun onTextFormatted(formatter: FormatWatcher?, newFormattedText: String) {
        // Typed length decides where the hint resumes. For example, "+7 (9" (5 chars) over the
        // hint "+7 (000) 000-00-00" shows "+7 (9" plus "00) 000-00-00".
        activity.signUpInputHint.text = newFormattedText + maskedHint.substring(newFormattedText.length)
    }

    override fun beforeFormatting(oldText: String?, newText: String?): Boolean {
        return false
    }

}
