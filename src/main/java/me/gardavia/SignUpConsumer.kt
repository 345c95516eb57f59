/*
 * Ignores the emitted value and starts sign-up with an intent that clears the existing task.
 */
package me.gardavia

import io.reactivex.functions.Consumer
import me.gardavia.screens.auth.signup.SignUpActivity

internal class SignUpConsumer(private val app: App) : Consumer<Any> {
    override fun accept(o: Any) {
        SignUpActivity.createClearTaskIntent().start(app)
    }
}
