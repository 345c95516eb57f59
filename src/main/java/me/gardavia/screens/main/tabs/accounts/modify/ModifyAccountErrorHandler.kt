/*
 * RxJava error consumer that logs each throwable it receives at error level through Timber and
 * does nothing else.
 */
package me.gardavia.screens.main.tabs.accounts.modify

import io.reactivex.functions.Consumer
import timber.log.Timber

class ModifyAccountErrorHandler<T> : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }

}
