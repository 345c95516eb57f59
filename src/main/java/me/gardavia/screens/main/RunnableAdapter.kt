/*
 * Adapts a Kotlin lambda to an RxJava Action, running it on each call.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Action

internal class RunnableAdapter(private val action: () -> Unit) : Action {
    override fun run() {
        action()
    }
}
