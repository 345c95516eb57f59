/*
 * Calls markIdle(true) on appState when the preference emits true while the process is at least
 * STARTED.
 */
package me.gardavia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.functions.Consumer

internal class ForegroundSyncConsumer(private val app: App) : Consumer<Boolean> {
    override fun accept(bool: Boolean) {
        val isAppInForeground = ProcessLifecycleOwner.get()
            .lifecycle
            .currentState.isAtLeast(Lifecycle.State.STARTED)

        // A false value, or a true one while in background, changes nothing.
        if (bool && isAppInForeground) {
            app.component.appState.markIdle(true)
        }
    }
}
