/*
 * Callable used by ConfigRefresher.refreshForms that syncs forms through the owner's config
 * facade.
 */
package me.gardavia.model

import java.util.concurrent.Callable

internal class RefreshTask(private val owner: ConfigRefresher) : Callable<Unit> {
    override fun call() = syncForms()

    fun syncForms() {
        owner.configInteractor.syncForms()
    }
}
