/*
 * Action whose run does nothing, usable as a completion callback.
 */
package app.net.core

import io.reactivex.functions.Action

internal object NoOpCompletion : Action {
    override fun run() {}
}
