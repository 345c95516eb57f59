/*
 * Consumer that accepts any value of type T and discards it.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

class EmptyConsumer<T> : Consumer<T> {
    override fun accept(value: T) {
        // Do nothing
    }
}
