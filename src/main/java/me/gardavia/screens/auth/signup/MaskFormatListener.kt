package me.gardavia.screens.auth.signup

import android.annotation.SuppressLint
import kotlinx.android.synthetic.main.activity_sign_up.*

internal class MaskFormatListener(
        private val activity: SignUpActivity,
        private val maskedHint: String) : n.a.c.a_2 {

    @SuppressLint("SetTextI18n")
    override fun onTextFormatted(formatter: n.a.c.c.c_2?, newFormattedText: String) {
        // Typed text replaces the matching prefix of the hint: hint "+7 ___" with text "+7 9"
        // shows "+7 9__". substring throws if the text is longer than the hint.
        activity.signUpInputHint.text = newFormattedText + maskedHint.substring(newFormattedText.length)
    }

    override fun beforeFormatting(oldText: String?, newText: String?): Boolean {
        return false
    }

}
