/*
 * Passes only Range and Tick sync states and filters out every other SyncState.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Predicate

import me.gardavia.domain.sync.SyncState

internal object SyncProgressFilter : Predicate<SyncState> {
    override fun test(it: SyncState) = it is SyncState.Range || it is SyncState.Tick
}
