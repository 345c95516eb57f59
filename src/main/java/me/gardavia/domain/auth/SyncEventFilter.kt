/*
 * Passes only Range and Tick sync states, which end the logout wait.
 */
package me.gardavia.domain.auth

import io.reactivex.functions.Predicate
import me.gardavia.domain.sync.SyncState

internal object SyncEventFilter : Predicate<SyncState> {
    override fun test(it: SyncState): Boolean = it is SyncState.Range || it is SyncState.Tick
}
