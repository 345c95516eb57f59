/*
 * Adapts a Kotlin no-argument lambda to RxJava's Action by invoking it.
 */
package ru.tinkoff.tisdk

import io.reactivex.functions.Action

private class FunctionAction(
        private val function: () -> Unit
) : Action {

    override fun run() {
        function()
    }

}
