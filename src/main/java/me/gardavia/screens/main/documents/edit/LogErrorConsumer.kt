/*
 * Error handler for tag suggestion lookups: logs the throwable with its message.
 */
package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.Consumer
import logging.core.Logger

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.log(e, e.message)
    }
}
