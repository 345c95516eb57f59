/*
 * Accepts any value and ignores it, for subscriptions whose success value is unused.
 */
package me.gardavia.screens.photos.fullscreen

import io.reactivex.functions.Consumer

class NoopConsumer<T> :Consumer<T> {
    override fun accept(value: T) { }
}
