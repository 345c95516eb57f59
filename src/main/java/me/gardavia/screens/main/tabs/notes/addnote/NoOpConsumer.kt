/*
 * An RxJava Consumer that ignores every value it receives.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer

class NoOpConsumer<T> : Consumer<T> {
    override fun accept(value: T) {}
}
