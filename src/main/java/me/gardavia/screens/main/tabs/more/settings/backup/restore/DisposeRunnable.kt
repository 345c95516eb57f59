package me.gardavia.screens.main.tabs.more.settings.backup.restore

import e.b.b.c_2
import io.reactivex.functions.Action

/**
 * Lets a call to the c_2's g() be passed where an Action is needed.
 */
internal class DisposeRunnable(private val disposable: c_2) : Action {

    override fun run() {
        disposable.g()
    }
}
