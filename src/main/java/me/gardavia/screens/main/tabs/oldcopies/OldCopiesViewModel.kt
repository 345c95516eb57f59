/*
 * Loads papers for the source tab, exposes the blobs they hold as one flat list, and tracks their
 * download state. onInitialize starts both the one-shot load and a subscription to the
 * downloader's sync records. Each record updates the matching blob in the current list and pushes
 * it to selectedScanLiveData on the UI thread. The papers are kept in scans so that syncScan can
 * find the paper that owns a blob.
 */
package me.gardavia.screens.main.tabs.oldcopies

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.accounts.AccountRepository
import me.gardavia.currency.PaperBrandsRepository
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.BlobSyncStatus
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import timber.log.Timber

class OldCopiesViewModel(private val financesInteractor: PaperBrandsRepository,
                         private val accountsInteractor: AccountRepository,
                         internal val docsInteractor: DocumentListInteractor,
                         private val blobDownloader: BlobDownloader
) : BaseViewModel() {

    companion object

    private val scansLiveData: MutableLiveData<List<LocalBlob>> = MutableLiveData()
    private var selectedScanLiveData: MutableLiveData<LocalBlob> = MutableLiveData()

    /**
     * Assigned on the io thread inside map, before the blob list is posted. It stays null until a
     * load succeeds, and until then syncScan downloads nothing.
     */
    private var scans: List<Paper>? = null

    fun getSelectedScan(): LiveData<LocalBlob> = selectedScanLiveData

    fun getScans(): LiveData<List<LocalBlob>> = scansLiveData

    override fun onInitialize(args: Bundle?) {
        super.onInitialize(args)
        // A null Bundle throws here.
        val fromTab = args!!.getString("me.gardavia.extra.TAB.FROM")
        loadScansFrom(fromTab)
        // Sync records that arrive before the first list is posted are filtered out, not buffered.
        loadScans()
    }

    override fun onResult(requestCode: Int, params: Bundle?) {
        // 100 is the request code that openScan passes to the fullscreen viewer, so only that
        // viewer's results are handled.
        if (requestCode == 100 && params != null) {
            val removedScans = params.getStringArrayList("me.gardavia.extra.EXTRA_REMOVED_SCANS_LIST")
            if (removedScans != null && !removedScans.isEmpty()) {
                // RemoveScansTask runs on the computation scheduler; its value is discarded, and
                // its errors go to NamedErrorLogger.
                val subscription = Single.fromCallable(RemoveScansTask(this, removedScans))
                        .subscribeOn(schedulers().computation())
                        .doOnEvent(ErrorNotifier(this, false))
                        .doOnDispose(CompletionNotifier(this, false))
                        .subscribe(EmptyConsumer<Unit>(), NamedErrorLogger<Throwable>())
                addDisposable(subscription)
            }
        }
    }

    fun openScan(scan: LocalBlob) {
        // Does nothing until a list has been posted; the viewer receives the whole current list
        // together with the tapped uid.
        scansLiveData.value?.let {
            val launchCmd = FullscreenImageActivity.createCommand(scan.ownerUid,
                    it,
                    scan.uid,
                    100)
            dispatch(launchCmd)
        }
    }

    fun syncScan(blob: LocalBlob) {
        // A blob that can be downloaded needs the owning paper's id and kind. If no loaded paper
        // holds the blob, or its paperId is null, nothing is downloaded.
        if (blob.syncState is BlobSyncStatus.Enabled) {
            scans?.firstOrNull {
                it.blobs.contains(blob)
            }?.let { paper ->
                paper.paperId?.let {
                    blobDownloader.download(blob, it, paper.kindId)
                }
            }
        } else {
            // A queued or running download is dropped.
            blobDownloader.removeBlob(blob.uid)
        }
    }

    private fun loadScansFrom(fromTab: String) {
        setState(UiState.ofLoading(true))
        // Any tab other than "finance" loads profile papers, taking only the first emission of
        // that stream.
        val single = if (fromTab == "finance") {
            financesInteractor.loadFinancePapers()
        } else {
            accountsInteractor.getProfilePapers().firstOrError()
        }
        val subscription = single.map {
            scans = it
            // Flattens the papers into their blobs in paper order; for example, papers holding 2
            // and 3 blobs give a list of 5.
            return@map it.flatMap { it.blobs }
        }.subscribeOn(schedulers().io())
                .subscribe({
                    // An empty result is never posted to scansLiveData; the list stays empty.
                    if (it.isNotEmpty()) {
                        // postValue is used because this callback runs on the io scheduler, not
                        // the main thread.
                        scansLiveData.postValue(it)
                    }
                    setState(UiState.ofLoading(false))
                }, {
                    // The loading state is cleared on error as well as on success.
                    setState(UiState.ofLoading(false))
                    Timber.e(it)
                })
        addDisposable(subscription)
    }

    private fun loadScans() {
        val disposable = blobDownloader.observeSyncRecords()
                .filter { scansLiveData.value != null }
                .map { step ->
                    // Unit marks events for blobs that are not in the current list
                    scansLiveData.value?.firstOrNull { scan -> scan.uid == step.blobId }?.also {
                        // The blob in the list is changed in place, so the list is not re-posted;
                        // only the changed blob is emitted.
                        it.syncState = step.status
                    } ?: Unit
                }
                .filter {
                    it != Unit
                }
                .observeOn(schedulers().ui())
                .subscribe({
                    // The cast holds because the Unit values were filtered out, and observeOn lets
                    // this use setValue directly.
                    selectedScanLiveData.value = it as LocalBlob
                }, ErrorLogger)
        addDisposable(disposable)
    }
}
