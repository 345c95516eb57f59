package me.gardavia.screens.fill

import io.reactivex.functions.Consumer
import o.a.b

/**
 * A failed account load only goes to b.b; no UI state changes.
 */
internal object LogErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        b.b(error)
    }
}
