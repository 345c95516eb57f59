/*
 * Fires a SessionTimeout: cancels itself, runs the default action, then posts timeoutAction.
 */
package me.gardavia.domain.auth

internal class TimeoutRunnable(private val owner: SessionTimeout) : Runnable {

    override fun run() {
        with(owner) {
            handler.removeCallbacks(this@TimeoutRunnable)
            defaultTimeoutAction()
            handler.post(timeoutAction)
        }
    }
}
