package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import o.a.b_2

internal object ErrorLogConsumer : Consumer<Throwable> {
    /**
     * Only passes the throwable to b_2.b and leaves the screen state unchanged.
     */
    override fun accept(t: Throwable) {
        b_2.b(t)
    }
}
