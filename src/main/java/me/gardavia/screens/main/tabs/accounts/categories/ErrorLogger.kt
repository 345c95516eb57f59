package me.gardavia.screens.main.tabs.accounts.categories

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Passes every error it receives to b_2.b and does nothing else.
 */
object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) = b_2.b(t)
}
