/*
 * Wraps a Disposable in an Rx Action, so running the action disposes it.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

internal class DisposeAction(private val disposable: Disposable) : Action {
    @Throws(Exception::class)
    override fun run() {
        disposable.dispose()
    }
}
