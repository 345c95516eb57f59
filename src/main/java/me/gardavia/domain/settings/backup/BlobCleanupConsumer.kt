package me.gardavia.domain.settings.backup

import io.reactivex.functions.Consumer
import me.gardavia.domain.papers.model.LocalBlob
import org.reactivestreams.Subscription

/**
 * On subscription hands each of the blobs to the blob downloader
 */
internal class BlobCleanupConsumer(private val manager: BackupCreator, private val blobs: List<LocalBlob>) : Consumer<Subscription> {
    /**
     * The subscription itself is ignored. Every blob in the list is submitted to the downloader on
     * each call.
     */
    override fun accept(subscription: Subscription) {
        blobs.forEach { manager.blobDownloader.download(it) }
    }
}
