package me.gardavia.screens.photos.fullscreen

import io.reactivex.functions.Consumer

/**
 * Giving subscribe an error consumer keeps RxJava from raising OnErrorNotImplementedException.
 */
class ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        o.a.b.b(t)
    }
}
