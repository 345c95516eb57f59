package me.gardavia.domain.auth

import io.reactivex.functions.Action

/**
 * Wraps AuthManager.clearSession for the target so it can run as an Action.
 */
class ReleaseAction(private val target: AuthManager) : Action {
    override fun run() {
        AuthManager.clearSession(target)
    }
}
