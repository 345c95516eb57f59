package me.gardavia.screens.main.formgroups.ui

import io.reactivex.functions.Consumer
import o.a.b

/**
 * Error handler for the country stream. It is a stateless object, so one instance is shared.
 */
internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        b.b(error)
    }
}
