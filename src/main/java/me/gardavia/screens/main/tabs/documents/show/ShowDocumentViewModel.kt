/*
 * Loads one document by the id in its arguments, turns the paper into display sections and a flag,
 * and publishes the result in documentData. The blob and uid sources, sharing, editing, photo and
 * tracking actions all read documentData. onInitialize must run first: it reads the arguments,
 * hooks the offer observer, starts the load behind a delayed progress timer and subscribes to blob
 * sync records. Actions that need the loaded state return without effect while documentData is
 * still empty. Adding photos saves the paper with its new blobs and then syncs it.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import me.gardavia.Credentials
import me.gardavia.R
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.di2.OldDataCache
import me.gardavia.documents.Document
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.formsync.KindIdResolver
import me.gardavia.g.insurance.OfferWithAnalytics
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.model.ConfigFacade
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagsStore
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.sharing.FormSharePayload
import me.gardavia.sharing.ShareData
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.vm.addphoto.AddPhotoViewModel
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.OffersViewModel
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.olddata.OldDataActivity
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import me.gardavia.screens.photos.gallery.GalleryActivity
import me.gardavia.widget.CounterKind
import me.gardavia.widget.WidgetPresenter
import timber.log.Timber

/**
 * One document on screen: its fields in sections, photos, tags and offer, and the screens it opens (edit, photos,
 * gallery, old data). Constructor as ShowDocumentPresenterFactory builds it.
 */
class ShowDocumentViewModel(
    internal val documentsInteractor: DocumentListInteractor,
    private val getGarvaVioUseCase: KindIdResolver,
    private val tagsStore: TagsStore,
    private val oldDataCache: OldDataCache,
    private val configInteractor: ConfigFacade,
    private val analytics: AnalyticsTracker,
    private val blobDownloader: BlobDownloader,
    internal val widgetPresenter: WidgetPresenter,
    private val rxPreferencesFactory: RxPreferencesHolder,
    internal val offersViewModel: OffersViewModel,
    quotaInteractor: DocumentsLimitChecker,
    intentFactory: StoreIntentFactory,
    blobStore: BlobRepository,
    globalState: Credentials
) : AddPhotoViewModel(blobStore, analytics, intentFactory, quotaInteractor, globalState) {

    /**
     * What the screen shows of the loaded document.
     */
    class ShowDocumentState(val document: Document, val sections: List<SmartSection>, val isFlagged: Boolean) {
        /**
         * Every accessor reads through to document, so the state holds no values of its own; color
         * and bgColor both return bgStartColor.
         */
        val paper: Paper get() = document.paper
        val color: String get() = document.bgStartColor
        val bgColor: String get() = document.bgStartColor
        val iconUrl: String? get() = document.iconUrl
        /**
         * A blank documentName, such as "  ", falls back to the form's title.
         */
        val title: String get() = document.documentName.ifBlank { document.form.title }
        val isPaperLocked: Boolean get() = document.isExpired
        val invalidFields: List<String> get() = document.invalidFields
        val tags get() = document.tags
        val sectionCount: Int get() = sections.size
    }

    /**
     * Filled by onInitialize; openGallery and the document load use it, and onDocumentLoaded
     * compares paper uids against it.
     */
    private var docId: String = ""

    /**
     * Set once the display of the document has been counted (DocumentLoadConsumer).
     */
    internal var flagged = false

    /**
     * The header colour, known from the arguments before the document is loaded.
     */
    val title = MutableLiveData<String>()
    /**
     * The load consumers write here; ContentStateObserver sets CONTENT once the progress has been
     * shown long enough.
     */
    val stateLiveData = MutableLiveData<ContentState>()
    val documentData = MutableLiveData<ShowDocumentState>()
    val blobLiveData = MutableLiveData<LocalBlob>()
    /**
     * Receives the current state unchanged each time showQuota runs.
     */
    val quotaLiveData = MutableLiveData<ShowDocumentState>()
    val dialogLiveData = MutableLiveData<ShareData>()

    /**
     * Read-only view of blobLiveData.
     */
    val scanLiveData: LiveData<LocalBlob> get() = blobLiveData
    /**
     * Passes offersViewModel.selectedOffer through without change.
     */
    val sourceLiveData: LiveData<OfferWithAnalytics> get() = offersViewModel.selectedOffer

    /**
     * Both sources map documentData, so they emit only once a state is loaded and again for each
     * new state.
     */
    override fun getPaperBlobsSource(): LiveData<List<LocalBlob>> = Transformations.map(documentData) { it.paper.blobs }

    override fun getPaperIdSource(): LiveData<String> = Transformations.map(documentData) { it.paper.uid }

    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        // Without a bundle, nothing below runs: no id, no load, no offer observer and no sync
        // subscription.
        val arguments = savedInstanceState ?: return
        docId = arguments.getString(EXTRA_DOC_ID).orEmpty()
        // title changes only when the colour argument is present.
        arguments.getString(EXTRA_DOC_BG_COLOR)?.let { title.value = it }
        val documentObserver = DocumentObserver(this)
        // observeForever has no lifecycle owner, so the matching removal is registered as a
        // disposable; without it the observer would outlive the view model.
        offersViewModel.loadedOffer.observeForever(documentObserver)
        addDisposable(Disposables.fromAction { offersViewModel.loadedOffer.removeObserver(documentObserver) })
        reactIfPresent(documentData) {
            // Progress shows only when the document takes longer than DURATION to load.
            val startTime = Ref.LongRef()
            // Fires once after DURATION ms on the UI scheduler; DocumentLoadConsumer receives this
            // disposable along with startTime.
            val progress = Single.timer(DURATION, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.ui())
                .subscribe(LoadingProgressConsumer(this, startTime))
            documentsInteractor.getDocument(docId)
                .map { document ->
                    val formJson = getGarvaVioUseCase.resolveKindName(document.paper.kindId)
                    // Sections come from the form resolved for the paper's kind, filled from the
                    // paper's json, with the document's invalid fields passed along.
                    val sections = GarvaVioBuilder(formJson, document.paper.kindId)
                        .buildSections(document.paper.json, document.invalidFields)
                    // True when the paper has any of the old fields cached for its kind.
                    val flagged = document.paper.hasProperties(oldDataCache.getOldFields(document.paper.kindId))
                    ShowDocumentState(document, sections, flagged)
                }
                .compose(schedulers.getFlowableTransformer())
                .subscribe(DocumentLoadConsumer(this, progress, startTime), ErrorConsumer(this))
        }
        // Sync records pass DocumentLoadedFilter, are mapped by SyncEventHandler and filtered by
        // NonUnitFilter before DocumentBlobConsumer; failures go to the same ErrorConsumer as load
        // failures.
        addDisposable(blobDownloader.observeSyncRecords()
            .filter(DocumentLoadedFilter(this))
            .map(SyncEventHandler(this))
            .filter(NonUnitFilter)
            .compose(schedulers.getFlowableTransformer())
            .subscribe(DocumentBlobConsumer(this), ErrorConsumer(this)))
    }

    /**
     * The offer of the shown document has been looked up (DocumentObserver): the document counts as shown, with the
     * offer's campaign if there is one.
     */
    internal fun onDocumentLoaded(document: Document, campaignId: String?) {
        val paper = document.paper
        // Offers for any other paper are ignored, so only the document on screen is tracked.
        if (paper.uid != docId) return
        analytics.tracker.trackDocShown(country(), AnalyticsLabels.docTypeOrOther(paper.kindId), paper.paperId,
            paper.blobs.size, document.tags.size, campaignId)
    }

    /**
     * Counts [kind] on the paper's widget, off the main thread.
     */
    internal fun trackDisplay(paper: Paper, kind: CounterKind) {
        // The counter update runs inside the callable on the scheduler the transformer chooses; a
        // failure is only logged.
        addDisposable(Completable.fromCallable(WidgetCounterCallable(this, paper, kind))
            .compose(schedulers.getCompletableTransformer())
            .subscribe({}, { Timber.e(it) }))
    }

    /**
     * The country preference is upper-cased, for example "de" becomes "DE".
     */
    private fun country() = rxPreferencesFactory.countryPreference.get().toUpperCase()

    private fun trackShared(content: String, method: String) {
        // With no loaded document, nothing is tracked.
        val paper = documentData.value?.paper ?: return
        analytics.tracker.trackDocShared(country(), AnalyticsLabels.docTypeOrOther(paper.kindId), paper.paperId,
            content, method)
    }

    /**
     * The three tracking calls differ only in the content and method labels they pass.
     */
    fun trackDocumentShared() = trackShared("document", "share")

    fun trackFieldCopied() = trackShared("field", "copy")

    fun trackFieldShared() = trackShared("field", "share")

    /**
     * The share menu item: the screen opens the share dialog of the loaded document.
     */
    fun showQuota() {
        // Nothing is published before the document has loaded.
        documentData.value?.let { quotaLiveData.value = it }
    }

    fun modifyDocument() {
        val state = documentData.value ?: return
        // The edit screen gets the paper uid and the document's form.
        dispatch(ModifyPaperActivity.editScreen(state.paper.uid, state.document.form))
    }

    /**
     * A long tap on a field opens the field's sheet (edit, copy, share); a copy reports doc_field_copied.
     */
    fun copyField(title: String, value: String, paramKey: String) {
        val state = documentData.value ?: return
        // The sheet gets the paper uid, form, field key, title and value, the document title, and
        // doc_field_copied as its message.
        dialogLiveData.value = FormSharePayload(state.paper.uid, state.document.form, paramKey, title, value,
            state.title, "", R.string.doc_field_copied)
    }

    /**
     * A tag of the document filters the document list by it.
     */
    fun filterByTag(tag: Tag) {
        // The tag is stored before navigating, so the main screen can filter by it when it opens.
        tagsStore.addTag(tag)
        dispatch(MainActivity.createDefaultIntent())
    }

    fun openPaper(paperId: String) {
        dispatch(OldDataActivity.create(paperId))
    }

    fun openBlob(blob: LocalBlob) {
        val paper = documentData.value?.paper ?: return
        // The viewer gets every blob of the paper plus the uid of the tapped one.
        dispatch(FullscreenImageActivity.createCommand(paper.uid, paper.blobs, blob.uid, 0))
    }

    fun openGallery() {
        // Uses docId, not documentData, so it works before the document has loaded.
        dispatch(GalleryActivity.createIntent(docId))
    }

    /**
     * The download button of a photo.
     */
    fun downloadBlob(blob: LocalBlob) {
        blobDownloader.download(blob)
    }

    override fun onBlobsAdded(blobs: List<BlobMetaInfo>) {
        val state = documentData.value ?: return
        val paper = state.paper
        // The copy is marked modified. The new blobs go after the existing ones, each tied to the
        // paper's uid, so 2 existing and 3 added give 5.
        val updated = paper.copy(isModified = true)
        updated.blobs = paper.blobs + blobs.map { it.toPaper(paper.uid) }
        // Sync starts only after the save completes; a failed save skips the sync and is only
        // logged.
        addDisposable(documentsInteractor.saveDocument(updated, state.tags, true)
            .andThen(Completable.fromCallable(SyncPaperCallable(updated, this, blobs)))
            .compose(schedulers.getCompletableTransformer())
            .subscribe({}, { Timber.e(it) }))
    }

    companion object {
        const val EXTRA_DOC_ID = "me.gardavia.extra.DOCUMENT_ID"
        /**
         * How long loading may take before the progress shows, and how long the progress then stays at least.
         */
        const val DURATION = 500L
        const val EXTRA_DOC_BG_COLOR = "me.gardavia.extra.DOCUMENT_BG_COLOR"
    }
}
