/*
 * Adapts a no-argument Kotlin function to an RxJava Action, invoking it on each run.
 */
package me.gardavia.prefill

import io.reactivex.functions.Action

private class ActionRunnable(private val action: () -> Unit) : Action {
    override fun run() {
        action()
    }
}
