/*
 * When a subscription arrives, enqueues each of the given blob tasks on the owning downloader, in
 * list order.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

class BlobRemovalConsumer<T>(
        private val owner: BlobDownloader,
        private val blobs: List<BlobDownloader.BlobTask>
) : Consumer<Subscription> {
    override fun accept(s: Subscription) {
        for (blob in blobs) {
            owner.enqueue(blob)
        }
    }
}
