/*
 * Error consumer that drops every Throwable, so failed reports end silently.
 */
package app.net.core

import io.reactivex.functions.Consumer

internal object IgnoringErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
