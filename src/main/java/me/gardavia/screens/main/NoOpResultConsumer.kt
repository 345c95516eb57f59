/*
 * Consumer whose accept discards each value and does nothing else.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

class NoOpResultConsumer<T> : Consumer<T> {
    override fun accept(value: T) {

    }
}
