/*
 * RxJava error consumer: every throwable passed to accept is logged at error level via Timber,
 * with no other handling.
 */
package me.gardavia.screens.main.tabs.accounts.modify

import io.reactivex.functions.Consumer
import timber.log.Timber

class ModifyAccountErrorLogger<T> : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }

}
