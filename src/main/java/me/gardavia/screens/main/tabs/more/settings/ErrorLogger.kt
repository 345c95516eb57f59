package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Passes the error to b_2.b only. Nothing is shown on screen.
 */
internal class ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        b_2.b(t)
    }
}
