/*
 * Adapts a Kotlin no-argument function to an RxJava Action by calling it on run.
 */
package me.gardavia.domain.auth

import io.reactivex.functions.Action

class FunctionAction(private val function: () -> Unit) : Action{
    override fun run() {
        function()
    }
}
