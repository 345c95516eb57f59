/*
 * Watches all documents, turns each emission into flat grid rows grouped by person tag and scan
 * label, and publishes them through rows. It also listens for blob sync records and publishes each
 * blob whose state changed through selectedBlob. sortScans caches the latest document list.
 * observeSyncEvents filters out events until that cache is set, and syncBlob needs it too.
 * Fullscreen viewing uses request code 100, and onResult for that code removes the scans reported
 * back.
 */
package me.gardavia.screens.main.tabs.documents.copies

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.documents.Document
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.prefill.Tag
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.BlobSyncStatus
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import timber.log.Timber

class DocumentCopiesViewModel(
    private val documentsInteractor: DocumentListInteractor,
    private val analytics: AnalyticsTracker,
    private val blobDownloader: BlobDownloader,
    resourceManager: ResourceManager
) : BaseViewModel() {

    /**
     * Set on each emission by sortScans and null until the first one, which is why sync events are
     * filtered on it.
     */
    private var documents: List<Document>? = null
    private val rowsLiveData = MutableLiveData<List<Any>>()
    private val blobLiveData = MutableLiveData<LocalBlob>()

    /**
     * Documents without a tag of type "person" are grouped under this tag, and labelScans checks
     * it by equality to choose the longer label.
     */
    internal val pinnedTag = Tag(resourceManager.getString(R.string.docs_photo_others_tag), "person")

    val selectedBlob: LiveData<LocalBlob>
        get() = blobLiveData

    val rows: LiveData<List<Any>>
        get() = rowsLiveData

    private val tagComparator = PinnedFirstComparator(this)

    override fun onInitialize(args: Bundle?) {
        super.onInitialize(args)

        analytics.tracker.trackCopiesShown()

        addDisposable(loadDocuments())
        observeSyncEvents()
    }

    private fun loadDocuments(): Disposable {
        setState(UiState.UiStateFactory.ofLoading(true))

        return documentsInteractor.observeAllDocuments()
            .map(::sortScans)
            .compose(schedulers.getFlowableTransformer())
            .subscribe({
                // An empty row list closes the screen. This also happens when documents exist but
                // none has a blob, because sortScans drops those.
                if (it.isEmpty()) {
                    finish()
                } else {
                    rowsLiveData.value = it
                    setState(UiState.UiStateFactory.ofSuccess(false))
                }
            }, {
                setState(UiState.UiStateFactory.ofMessage(it.message))
                Timber.e(it)
            })
    }

    /**
     * The map searches each cached document's blobs for event.blobId. On the first match it
     * updates the blob's syncState in place and returns it. With no match, forEach yields Unit,
     * which the next filter drops, so the cast to LocalBlob in subscribe only sees blobs.
     */
    private fun observeSyncEvents() {
        blobDownloader.observeSyncRecords()
            .distinct()
            .filter { documents != null }
            .map { event ->
                documents!!
                    .forEach { document ->
                        val blob = document.paper.blobs
                            .find { it.uid == event.blobId }

                        if (blob != null) {
                            // The blob inside the cached documents is changed, so syncBlob later
                            // reads this new state.
                            blob.syncState = event.status

                            return@map blob
                        }
                    }
            }
            .filter { it != Unit }
            .compose(schedulers.getFlowableTransformer())
            .subscribe({ blobLiveData.value = it as LocalBlob }, ErrorLogConsumer)
            .also { addDisposable(it) }
    }

    /**
     * Only blobs already in the current rows and owned by the same ownerUid are passed, in row
     * order. Request code 100 routes the result back to onResult.
     */
    fun openFullscreen(scan: LocalBlob) {
        rowsLiveData.value?.let { rows ->
            val blobs = rows
                .filterIsInstance<LocalBlob>()
                .filter { it.ownerUid == scan.ownerUid }

            dispatch(FullscreenImageActivity.createCommand(scan.ownerUid, blobs, scan.uid, 100))
        }
    }

    override fun onResult(requestCode: Int, result: Bundle?) {
        when (requestCode) {
            100 -> {
                // A missing extra or an empty list does nothing. Otherwise removeBlobs runs
                // through the single transformer, errors go to ErrorNotifier, completion goes to
                // CompletionNotifier, and throwables are logged.
                result?.getStringArrayList("me.gardavia.extra.EXTRA_REMOVED_SCANS_LIST")?.let { uids ->
                    if (uids.isNotEmpty()) {
                        Single.fromCallable { documentsInteractor.removeBlobs(uids) }
                            .compose(schedulers.getSingleTransformer())
                            .doOnEvent(ErrorNotifier(this, false))
                            .doFinally(CompletionNotifier(this, false))
                            .subscribe({}, ThrowableLogger())
                            .also { addDisposable(it) }
                    }
                }
            }
        }
    }

    fun syncBlob(blob: LocalBlob) {
        // For Enabled blobs the download also needs the owning paper's paperId and kindId. It
        // stops at the first document that contains the blob and does nothing if paperId is null.
        // documents!! throws if this runs before the first load.
        if (blob.syncState is BlobSyncStatus.Enabled) {
            documents!!.forEach { document ->
                if (document.paper.blobs.contains(blob)) {
                    document.paper.paperId?.let {
                        blobDownloader.download(blob, it, document.paper.kindId)
                    }
                    return
                }
            }
        } else {
            blobDownloader.download(blob)
        }
    }

    /**
     * Example: A has person tag "Ann" and two blobs, B has no person tag and one blob, and C has
     * no blobs. C is dropped. In tagComparator order, the output contains a DocumentGroupItem for
     * Ann with ScanGroupItem, blob and blob, and a DocumentGroupItem for the pinned label with
     * ScanGroupItem and blob.
     */
    private fun sortScans(documents: List<Document>): List<Any> {
        this.documents = documents

        return mutableListOf<Any>().also { rows ->
            documents
                .filter { it.paper.blobs.isNotEmpty() }
                .groupBy { document ->
                    document.tags
                        .firstOrNull { it.tagType == "person" }
                        ?: pinnedTag
                }
                .toSortedMap(tagComparator)
                .forEach { (tag, docs) ->
                    rows += DocumentGroupItem(tag.label)

                    labelScans(documents = docs, tag = tag)
                        .sortByDate()
                        .forEach { (label, document) ->
                            rows += ScanGroupItem(label)

                            rows.addAll(document.paper.blobs)
                        }
                }
        }
    }

    private fun labelScans(documents: List<Document>, tag: Tag): List<Pair<String, Document>> {
        return documents
            .map { document ->
                val label = when {
                    // In the pinned group a non-blank documentName is appended to the form title,
                    // for example "Passport" and "old" give "Passport old". Other groups use the
                    // title alone.
                    tag == pinnedTag -> {
                        when (document.documentName.isBlank()) {
                            true -> document.form.title
                            false -> "${document.form.title} ${document.documentName}"
                        }
                    }
                    else -> document.form.title
                }

                label to document
            }
    }

    /**
     * The innermost lambda compares its two values with the arguments swapped, which gives
     * descending order, and casts each one to String?.
     */
    private fun List<Pair<String, Document>>.sortByDate() = sortedWith(
        ThenByTimeComparator(
            ThenByKeyComparator(
                ThenByNameComparator(ByLongValueComparator<Pair<String, Document>>()),
                Comparator<Any?> { key1, key2 -> compareValues(key2 as String?, key1 as String?) }))
    )

    companion object
}
