/*
 * Consumer that ignores every value, for streams where only errors matter.
 */
package me.gardavia.screens.main.tabs.cards.cards.show

import io.reactivex.functions.Consumer

class NoOpConsumer<T : Any> : Consumer<T> {
    override fun accept(t: T) = Unit
}
