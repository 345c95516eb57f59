/*
 * Pushes each received timestamp into the store's state as a Tick.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Consumer

internal class TickObserver(private val owner: SyncStateStore) : Consumer<Long> {

    override fun accept(t: Long) {
        owner.state.onNext(SyncState.Tick(t))
    }

}
