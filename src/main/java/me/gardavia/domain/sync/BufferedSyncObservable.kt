/*
 * Same record stream as the parent, but records not yet requested by a slow subscriber are
 * buffered.
 */
package me.gardavia.domain.sync

import io.reactivex.Flowable
import me.gardavia.di.modules.SubjectSource

class BufferedSyncObservable : SubjectSource<BlobSyncRecord>() {
    override fun observe(): Flowable<BlobSyncRecord> = super.observe().onBackpressureBuffer()
}
