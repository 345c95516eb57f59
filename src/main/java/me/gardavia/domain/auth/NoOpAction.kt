/*
 * Singleton RxJava Action whose run does nothing, for callers that need an Action.
 */
package me.gardavia.domain.auth

import io.reactivex.functions.Action

object NoOpAction : Action {
    override fun run() { }
}
