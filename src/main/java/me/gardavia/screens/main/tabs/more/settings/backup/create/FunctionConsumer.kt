/*
 * Adapts a Kotlin one-argument function to an Rx Consumer; the function's return value is
 * discarded.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    @Throws(Exception::class)
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
