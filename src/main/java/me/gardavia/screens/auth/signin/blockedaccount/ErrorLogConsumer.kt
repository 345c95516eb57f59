/*
 * Logs failures from the logout chain through Timber without showing anything to the user.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        Timber.e(error)
    }
}
