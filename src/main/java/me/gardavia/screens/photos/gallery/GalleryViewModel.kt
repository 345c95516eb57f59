package me.gardavia.screens.photos.gallery

import android.os.Bundle
import androidx.lifecycle.v
import me.gardavia.Credentials
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.blobs.LocalBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.BlobSyncStatus
import me.gardavia.helpers.map
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.common.vm.addphoto.AddPhotoViewModel
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import o.a.b_2

class GalleryViewModel(
    private val blobDownloader: BlobDownloader,
    private val documentsInteractor: DocumentListInteractor,
    quotaInteractor: DocumentsLimitChecker,
    intentFactory: StoreIntentFactory,
    blobStore: BlobRepository,
    analytics: AnalyticsTracker,
    globalState: Credentials
) : AddPhotoViewModel(
    blobStore, analytics, intentFactory, quotaInteractor, globalState
) {

    private val paperLiveData = v<Paper>()
    /**
     * This emits only once a paper has been loaded, because it is derived from paperLiveData.
     */
    override val paperIdSource = paperLiveData.map { it.uid }

    override val paperBlobsSource = v<List<LocalBlob>>()

    /**
     * These ids are filtered out of every later emission of the document, so removed photos stay
     * hidden even if storage still lists them.
     */
    private val removedIds = mutableListOf<String>()

    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        // Without an id nothing is loaded, but sync still starts below.
        savedInstanceState?.getString("me.gardavia.extra.EXTRA_DOCUMENT_ID")?.let {
            loadPaper(it)
        }
        startSync()
    }

    private fun startSync() {
        val disposable =
            blobDownloader
                .b()
                .a()
                .f {
                    // The status is written onto the blob already in the shown list, so the list
                    // is changed in place.
                    val blob = paperBlobsSource.a()?.find { blob -> blob.uid == it.blobId }
                    blob?.syncState = it.status
                    // Events for blobs that are not shown are mapped to Unit and filtered out below
                    blob ?: Unit
                }
                .a(notUnitPredicate)
                .a(schedulerSource.g())
                .a(
                    { updated ->
                        val blobs = paperBlobsSource.a()?.toMutableList()
                        // The blob is replaced in a copy and the copy is republished so observers
                        // receive a new value. If the blob is gone, the list is republished
                        // unchanged.
                        val position = blobs?.indexOfFirst { it.uid == (updated as LocalBlob).uid }
                        if (blobs != null && position != null && position != -1) {
                            blobs[position] = updated as LocalBlob
                        }
                        paperBlobsSource.b(blobs)
                    },
                    errorLoggingFunction
                )
        addDisposable(disposable)
    }

    fun openFullscreen(scan: LocalBlob) {
        // This does nothing until blobs have loaded.
        paperBlobsSource.a()?.also {
            dispatch(
                FullscreenImageActivity.createIntent(
                    scan.ownerUid, it, scan.uid,
                    REQUEST_CODE_FULLSCREEN_IMAGE_REMOVE
                )
            )
        }
    }

    override fun onBlobsAdded(info: List<BlobMetaInfo>) {
        val document = paperLiveData.a()
        if (document != null) {
            val addedScans = info.map {
                LocalBlob(it.uid, document.uid, size = it.size, orientation = it.orientation, contentType = it.contentType)
                    .apply {
                        // Added blobs start in the Done state rather than a pending sync state.
                        syncState = BlobSyncStatus.Done
                    }
            }
            document.blobs = document.blobs + addedScans

            val disposable = e.b.v
                .c { documentsInteractor.removePaper(document) }
                .a(schedulerSource.e())
                .a(ErrorNotifier(this, false))
                .b(CompletionNotifier(this, false))
                .a({}, { b_2.b(it) })

            addDisposable(disposable)
        }
    }

    fun handleBlobAction(blob: LocalBlob) {
        paperLiveData.a()?.also {
            if (blob.syncState is BlobSyncStatus.Enabled) {
                // The Enabled path needs a paperId; without one the action is silently dropped.
                val paperId = it.paperId ?: return
                blobDownloader.a(blob, paperId, it.kindId)
            } else {
                blobDownloader.a(blob)
            }
        }
    }

    private fun loadPaper(documentId: String) {
        val disposable =
            documentsInteractor
                .observeDocument(documentId)
                .a(schedulerSource.b())
                .a(
                    { document ->
                        paperLiveData.b(document.paper)
                        paperBlobsSource.b(document.paper.blobs.filter { !removedIds.contains(it.uid) }
                            .onEach {
                                // Each emission takes its sync state from the downloader,
                                // overriding whatever the stored blob carries.
                                it.syncState = blobDownloader.c(it)
                            }
                        )
                    },
                    errorLoggingFunction
                )

        addDisposable(disposable)
    }

    override fun onResult(requestCode: Int, data: Bundle?) {
        super.onResult(requestCode, data)
        when (requestCode) {
            REQUEST_CODE_FULLSCREEN_IMAGE_REMOVE -> {
                data
                    ?.getStringArrayList("me.gardavia.extra.EXTRA_REMOVED_SCANS_LIST")
                    ?.also { removedScans ->
                        if (removedScans.isNullOrEmpty()) return

                        removedIds += removedScans
                        // Removed photos disappear at once, before removeBlobs completes.
                        paperBlobsSource.b(paperBlobsSource.a()?.filter { !removedIds.contains(it.uid) })
                        val disposable = e.b.v
                            .c { documentsInteractor.removeBlobs(removedScans, paperLiveData.a()) }
                            .a(schedulerSource.e())
                            .a(ErrorNotifier(this, false))
                            .b(CompletionNotifier(this, false))
                            .a({}, { b_2.b(it) })

                        addDisposable(disposable)
                    }
            }
        }
    }

    companion object {
        /**
         * This request code separates fullscreen removal results from the codes handled by the
         * superclass.
         */
        private const val REQUEST_CODE_FULLSCREEN_IMAGE_REMOVE = 100
    }
}
