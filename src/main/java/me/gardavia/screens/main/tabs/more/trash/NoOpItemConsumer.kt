/*
 * Generic RxJava Consumer whose accept does nothing with the item.
 */
package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer

internal class NoOpItemConsumer<T> : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(item: T) {
    }
}
