package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

/**
 * Lets a call to the Disposable's dispose() be passed where an Action is needed.
 */
internal class DisposeRunnable(private val disposable: Disposable) : Action {

    override fun run() {
        disposable.dispose()
    }
}
