/*
 * Logs a received error through Logger without changing any UI state.
 */
package me.gardavia.screens.main.tabs.more.about

import io.reactivex.functions.Consumer
import logging.core.Logger

class ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = Logger.error(t)
}
