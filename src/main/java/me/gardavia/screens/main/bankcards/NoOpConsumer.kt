/*
 * Consumer that accepts any value and does nothing with it.
 */
package me.gardavia.screens.main.bankcards

import io.reactivex.functions.Consumer

class NoOpConsumer<T> : Consumer<T> {
    override fun accept(t: T) {}
}
