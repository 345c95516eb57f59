/*
 * Logs a failed login search through Timber; the previous suggestions stay in place.
 */
package me.gardavia.screens.main.tabs.accounts.add.login
import timber.log.Timber
import io.reactivex.functions.Consumer

class LoginErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
