/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each value straight to it.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        action(value)
    }
}
