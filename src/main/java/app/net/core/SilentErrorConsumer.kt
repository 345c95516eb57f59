/*
 * Error consumer whose accept discards the Throwable it receives.
 */
package app.net.core

import io.reactivex.functions.Consumer

internal object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
