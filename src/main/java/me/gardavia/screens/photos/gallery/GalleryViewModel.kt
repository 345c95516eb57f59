/*
 * Holds the blob list of one paper in LiveData and keeps it in step with downloads, added photos
 * and removals. onInitialize loads the paper named by the id in its Bundle and subscribes to the
 * downloader's sync records; each record updates the matching shown blob's syncState and
 * republishes the list. openFullscreen starts the fullscreen screen with a request code, and
 * onResult takes the ids removed there into removedIds, the shown list and the interactor. Each
 * subscription is registered through addDisposable. handleBlobAction and onBlobsAdded do nothing
 * until loadPaper has set paperLiveData.
 */
package me.gardavia.screens.photos.gallery

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.Credentials
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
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
import timber.log.Timber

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

    /**
     * Holds the loaded Paper. paperIdSource is derived from it as its uid, and the base class gets
     * it through getPaperIdSource.
     */
    private val paperLiveData = MutableLiveData<Paper>()
    private val paperIdSource = paperLiveData.map { it.uid }

    /**
     * The list the grid shows. Each write replaces the whole list value, so observers are
     * notified.
     */
    private val paperBlobsSource = MutableLiveData<List<LocalBlob>>()

    override fun getPaperIdSource(): LiveData<String> = paperIdSource

    override fun getPaperBlobsSource(): LiveData<List<LocalBlob>> = paperBlobsSource

    /**
     * Ids removed through the fullscreen screen. They stay here for the life of this ViewModel and
     * are filtered out on every document emission, so a re-emitted paper does not show them again.
     */
    private val removedIds = mutableListOf<String>()

    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        savedInstanceState?.getString("me.gardavia.extra.EXTRA_DOCUMENT_ID")?.let {
            loadPaper(it)
        }
        // Sync starts even when the Bundle had no id. Records are then dropped, because with no
        // list loaded the lookup below finds nothing.
        startSync()
    }

    private fun startSync() {
        val disposable =
            blobDownloader
                .observeSyncRecords()
                .map {
                    // The blob is found in the current list and its syncState is set in place. For
                    // example, a record for blob "b2" while only "b1" is shown gives null here and
                    // becomes Unit.
                    val blob = paperBlobsSource.value?.find { blob -> blob.uid == it.blobId }
                    blob?.syncState = it.status
                    // Events for blobs that are not shown are mapped to Unit and filtered out below
                    blob ?: Unit
                }
                .filter(notUnitPredicate)
                .compose(schedulers.forStream())
                .subscribe(
                    { updated ->
                        val blobs = paperBlobsSource.value?.toMutableList()
                        // The update works on a copy of the list. If the blob was removed after
                        // the map step, position is -1 and the copy is republished unchanged.
                        val position = blobs?.indexOfFirst { it.uid == (updated as LocalBlob).uid }
                        if (blobs != null && position != null && position != -1) {
                            blobs[position] = updated as LocalBlob
                        }
                        // Setting the value even when nothing was replaced still notifies
                        // observers, so the changed syncState gets rebound.
                        paperBlobsSource.value = blobs
                    },
                    errorLoggingFunction
                )
        addDisposable(disposable)
    }

    fun openFullscreen(scan: LocalBlob) {
        // Nothing is dispatched until a list is loaded. The whole current list and the tapped uid
        // go along, and the request code routes the result back to onResult.
        paperBlobsSource.value?.also {
            dispatch(
                FullscreenImageActivity.createCommand(
                    scan.ownerUid, it, scan.uid,
                    REQUEST_CODE_FULLSCREEN_IMAGE_REMOVE
                )
            )
        }
    }

    override fun onBlobsAdded(info: List<BlobMetaInfo>) {
        // Ignored while no paper is loaded. Each BlobMetaInfo becomes a LocalBlob owned by the
        // paper, marked Done, and appended to its blobs.
        val document = paperLiveData.value
        if (document != null) {
            val addedScans = info.map {
                LocalBlob(it.uid, document.uid, size = it.size, orientation = it.orientation, contentType = it.contentType)
                    .apply {
                        syncState = BlobSyncStatus.Done
                    }
            }
            document.blobs = document.blobs + addedScans

            val disposable = Single
                .fromCallable { documentsInteractor.removePaper(document) }
                .compose(schedulers.forTask())
                .doOnEvent(ErrorNotifier(this, false))
                .doOnDispose(CompletionNotifier(this, false))
                .subscribe({}, { Timber.e(it) })

            addDisposable(disposable)
        }
    }

    fun handleBlobAction(blob: LocalBlob) {
        paperLiveData.value?.also {
            // An Enabled blob downloads with the paper's id and kindId, and if paperId is null it
            // returns without downloading. Any other state uses the single-argument download.
            if (blob.syncState is BlobSyncStatus.Enabled) {
                val paperId = it.paperId ?: return
                blobDownloader.download(blob, paperId, it.kindId)
            } else {
                blobDownloader.download(blob)
            }
        }
    }

    private fun loadPaper(documentId: String) {
        val disposable =
            documentsInteractor
                .getDocument(documentId)
                .compose(schedulers.forStream())
                .subscribe(
                    { document ->
                        paperLiveData.value = document.paper
                        // On each emission, removed ids are filtered out again and each blob's
                        // syncState is refreshed from the downloader's stateOf.
                        paperBlobsSource.value = document.paper.blobs.filter { !removedIds.contains(it.uid) }
                            .onEach {
                                it.syncState = blobDownloader.stateOf(it)
                            }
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
                        // The shown list is filtered before removeBlobs runs on the task
                        // scheduler, so the grid changes at once.
                        paperBlobsSource.value = paperBlobsSource.value?.filter { !removedIds.contains(it.uid) }
                        val disposable = Single
                            .fromCallable { documentsInteractor.removeBlobs(removedScans, paperLiveData.value) }
                            .compose(schedulers.forTask())
                            .doOnEvent(ErrorNotifier(this, false))
                            .doOnDispose(CompletionNotifier(this, false))
                            .subscribe({}, { Timber.e(it) })

                        addDisposable(disposable)
                    }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_FULLSCREEN_IMAGE_REMOVE = 100
    }
}
