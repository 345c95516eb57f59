/*
 * RxJava Consumer that ignores every value it receives.
 */
package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer

internal class NoOpConsumer<T> : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
    }
}
