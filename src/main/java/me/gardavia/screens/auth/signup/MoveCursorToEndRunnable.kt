/*
 * Puts the phone input's cursor after its last character, reaching the input through the watcher's
 * activity.
 */
package me.gardavia.screens.auth.signup

import kotlinx.android.synthetic.main.activity_sign_up.*

internal class MoveCursorToEndRunnable(private val watcher: PhoneTextWatcher) : Runnable {

    override fun run() {
        watcher.activity.signUpInput.setSelection(watcher.activity.signUpInput.text.length)
    }

}
