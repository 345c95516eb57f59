package me.gardavia.domain.sync

import io.reactivex.Flowable
import me.gardavia.data.storage.ObservableStore

class BufferedSyncObservable : ObservableStore<BlobSyncRecord>() {
    /**
     * Buffers records for slow subscribers instead of failing with MissingBackpressureException.
     */
    override fun observe(): Flowable<BlobSyncRecord> = super.observe().onBackpressureBuffer()
}
