package me.gardavia.domain.sync

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import me.gardavia.data.paper.RxPreferencesHolder

class SyncStateStore(private val rxPreferencesFactory: RxPreferencesHolder) {

    internal val state: BehaviorProcessor<SyncState> = BehaviorProcessor.create()

    init {
        // Runs at construction, so every value TickObserver receives from the preference becomes a
        // Tick.
        rxPreferencesFactory
            .lastSyncPreference
            .c()
            .b(TickObserver(this))
    }

    fun reset() {
        state.c(SyncState.Empty())
    }

    fun observeState(): Flowable<SyncState> {
        // A stored-time Tick is pushed only when the q() check fails.
        if (!state.q()) {
            state.c(SyncState.Tick(readStoredTime()))
        }
        return state
    }

    fun emitTick() {
        state.c(SyncState.Tick(readStoredTime()))
    }

    fun emitRange(start: Long, end: Long) {
        state.c(SyncState.Range(start, end))
    }

    private fun readStoredTime(): Long {
        // The stored value is cast to Number and widened to Long; a non-numeric value throws
        // ClassCastException.
        return (rxPreferencesFactory.lastSyncPreference.d() as Number).toLong()
    }

}
