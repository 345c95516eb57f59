package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Same as ErrorLogger: forwards the error to b_2.b with no UI feedback.
 */
internal class QuietErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        b_2.b(t)
    }
}
