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
            .asObservable()
            .subscribe(TickObserver(this))
    }

    /**
     * A run has started: progress from nothing.
     */
    fun notifyStarted() {
        state.onNext(SyncState.Empty())
    }

    fun observeState(): Flowable<SyncState> {
        // A stored-time Tick is pushed only while the state holds no value yet.
        if (!state.hasValue()) {
            state.onNext(SyncState.Tick(readStoredTime()))
        }
        return state
    }

    /**
     * No run: back to the time of the last sync.
     */
    fun reset() {
        state.onNext(SyncState.Tick(readStoredTime()))
    }

    fun emitRange(start: Long, end: Long) {
        state.onNext(SyncState.Range(start, end))
    }

    private fun readStoredTime(): Long {
        // The stored value is cast to Number and widened to Long; a non-numeric value throws
        // ClassCastException.
        return (rxPreferencesFactory.lastSyncPreference.get() as Number).toLong()
    }

}
