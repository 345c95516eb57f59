/*
 * Rx consumer that runs the given action once per emitted value and ignores the value.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer

class InvokeActionConsumer<T>(private val action: () -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action()
    }
}
