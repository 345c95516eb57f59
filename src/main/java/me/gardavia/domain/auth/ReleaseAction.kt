package me.gardavia.domain.auth

import io.reactivex.functions.Action

/**
 * Wraps SessionManager.clearSessionSingle for the target so it can run as an Action.
 */
class ReleaseAction(private val target: SessionManager) : Action {
    override fun run() {
        target.clearSessionSingle()
    }
}
