/*
 * Singleton RxJava Action whose run call does nothing at all.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Action

internal object EmptyRunnable : Action {
    override fun run() {
        // Do nothing
    }
}
