/*
 * Consumer that ignores every value it receives and does nothing.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

class ResultIgnoringConsumer<T> : Consumer<T> {
    override fun accept(value: T) {

    }
}
