/*
 * Completion action that does nothing, for fire-and-forget subscriptions.
 */
package app.net.core

import io.reactivex.functions.Action

internal object NoOpAction : Action {
    override fun run() {}
}
