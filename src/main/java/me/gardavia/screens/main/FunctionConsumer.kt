/*
 * Adapts a Kotlin function into an RxJava Consumer called per value.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
