package me.gardavia.screens.main.tabs.documents.show

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Completable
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
import me.gardavia.prefill.Tag2
import me.gardavia.prefill.TagsStore
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.sharing.FormSharePayload
import me.gardavia.sharing.ShareData
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.vm.addphoto.AddPhotoViewModel
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.OffersViewModel
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.olddata.OldDataActivity
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import me.gardavia.screens.photos.gallery.GalleryActivity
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
    internal val titleSource: WidgetPresenter,
    private val rxPreferencesFactory: RxPreferencesHolder,
    private val offersViewModel: OffersViewModel,
    quotaInteractor: DocumentsLimitChecker,
    intentFactory: StoreIntentFactory,
    blobStore: BlobRepository,
    globalState: Credentials
) : AddPhotoViewModel(blobStore, analytics, intentFactory, quotaInteractor, globalState) {

    /**
     * What the screen shows of the loaded document.
     */
    class ShowDocumentState(val document: Document, val sections: List<SmartSection>, val isFlagged: Boolean) {
        val paper: Paper get() = document.paper
        val color: String get() = document.bgStartColor
        val tagsLabel: String get() = document.bgStartColor
        val description: String? get() = document.iconUrl
        val title: String get() = document.documentName.ifBlank { document.form.title }
        val isPaperLocked: Boolean get() = document.isExpired
        val invalidFields: List<String> get() = document.invalidFields
        val tags get() = document.tags
        val sectionCount: Int get() = sections.size
    }

    private var docId: String = ""

    /**
     * The header colour, known from the arguments before the document is loaded.
     */
    val title = MutableLiveData<String>()
    val stateLiveData = MutableLiveData<ContentState>()
    val documentData = MutableLiveData<ShowDocumentState>()
    val blobLiveData = MutableLiveData<LocalBlob>()
    val quotaLiveData = MutableLiveData<ShowDocumentState>()
    val dialogLiveData = MutableLiveData<ShareData>()

    val scanLiveData: LiveData<LocalBlob> get() = blobLiveData
    val sourceLiveData: LiveData<OfferWithAnalytics> get() = offersViewModel.selectedOffer

    override fun getPaperBlobsSource(): LiveData<List<LocalBlob>> = Transformations.map(documentData) { it.paper.blobs }

    override fun getPaperIdSource(): LiveData<String> = Transformations.map(documentData) { it.paper.uid }

    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        val arguments = savedInstanceState ?: return
        docId = arguments.getString(EXTRA_DOC_ID).orEmpty()
        arguments.getString(EXTRA_DOC_BG_COLOR)?.let { title.value = it }
        stateLiveData.value = ContentState.PROGRESS
        reactIfPresent(documentData) {
            documentsInteractor.getDocument(docId)
                .map { document ->
                    val formJson = getGarvaVioUseCase.resolveKindName(document.paper.kindId)
                    val sections = GarvaVioBuilder(formJson, document.paper.kindId)
                        .buildSections(document.paper.json, document.invalidFields)
                    val flagged = document.paper.hasProperties(oldDataCache.getOldFields(document.paper.kindId))
                    ShowDocumentState(document, sections, flagged)
                }
                .compose(schedulers.getFlowableTransformer())
                .subscribe({ state -> onDocumentLoaded(state) }, {
                    Timber.e(it)
                    setState(UiState.ofMessage(it.message))
                })
        }
        addDisposable(blobDownloader.observeSyncRecords()
            .filter { documentData.value != null }
            .map(SyncEventHandler(this))
            .filter { it is LocalBlob }
            .compose(schedulers.getFlowableTransformer())
            .subscribe(DocumentBlobConsumer(this), ErrorConsumer(this)))
    }

    private fun onDocumentLoaded(state: ShowDocumentState) {
        val firstLoad = documentData.value == null
        documentData.value = state
        stateLiveData.value = ContentState.CONTENT
        if (firstLoad) {
            val paper = state.paper
            analytics.tracker.trackDocShown(country(), AnalyticsLabels.docTypeOrOther(paper.kindId), paper.paperId,
                paper.blobs.size, state.tags.size, null)
            addDisposable(offersViewModel.loadOffer(state.document))
        }
    }

    private fun country() = rxPreferencesFactory.countryPreference.get().toUpperCase()

    private fun trackShared(content: String, method: String) {
        val paper = documentData.value?.paper ?: return
        analytics.tracker.trackDocShared(country(), AnalyticsLabels.docTypeOrOther(paper.kindId), paper.paperId,
            content, method)
    }

    fun shareFullDocument() = trackShared("document", "share")

    fun shareDocumentPdf() = trackShared("field", "copy")

    fun shareAsImage() = trackShared("field", "share")

    /**
     * The share menu item: the screen opens the share dialog of the loaded document.
     */
    fun showQuota() {
        documentData.value?.let { quotaLiveData.value = it }
    }

    fun modifyDocument() {
        val state = documentData.value ?: return
        dispatch(ModifyPaperActivity.editScreen(state.paper.uid, state.document.form))
    }

    /**
     * A long tap on a field opens the field's sheet (edit, copy, share); a copy reports doc_field_copied.
     */
    fun copyField(title: String, value: String, paramKey: String) {
        val state = documentData.value ?: return
        dialogLiveData.value = FormSharePayload(state.paper.uid, state.document.form, paramKey, title, value,
            state.title, "", R.string.doc_field_copied)
    }

    /**
     * A tag of the document filters the document list by it.
     */
    fun filterByTag(tag: Tag2) {
        tagsStore.addTag(tag)
        dispatch(MainActivity.createDefaultIntent())
    }

    fun openPaper(paperId: String) {
        dispatch(OldDataActivity.create(paperId))
    }

    fun openBlob(blob: LocalBlob) {
        val paper = documentData.value?.paper ?: return
        dispatch(FullscreenImageActivity.createCommand(paper.uid, paper.blobs, blob.uid, 0))
    }

    fun openGallery() {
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
        val updated = paper.copy(isModified = true)
        updated.blobs = paper.blobs + blobs.map { it.toPaper(paper.uid) }
        addDisposable(documentsInteractor.saveDocument(updated, state.tags, true)
            .andThen(Completable.fromAction { documentsInteractor.syncPendingPapers(updated) })
            .compose(schedulers.getCompletableTransformer())
            .subscribe({}, { Timber.e(it) }))
    }

    companion object {
        const val EXTRA_DOC_ID = "me.gardavia.extra.DOCUMENT_ID"
        const val EXTRA_DOC_BG_COLOR = "me.gardavia.extra.DOCUMENT_BG_COLOR"
    }
}
