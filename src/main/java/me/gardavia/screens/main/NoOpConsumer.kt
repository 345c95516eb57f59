/*
 * RxJava success consumer that discards every value it receives.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

class NoOpConsumer<T : Any> : Consumer<T> {
    override fun accept(obj: T) {}
}
