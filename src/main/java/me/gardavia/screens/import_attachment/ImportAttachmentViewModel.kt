/*
 * Drives the screen that imports files shared from another app. It reads the attachment URIs and
 * source package from the launch arguments, logs the import, and exposes search results for a text
 * query. The user's choice then either opens the document-type picker, or passes a quota check
 * before opening the note or paper editor. Saving runs off the main thread, with loading and error
 * shown through UI state.
 */
package me.gardavia.screens.import_attachment

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.Single
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.core.PaperSource
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.di.modules.ResourceManager
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.switchMap
import me.gardavia.helpers.toLiveData
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.model.DocumentForm
import me.gardavia.papers.PapersInteractor
import me.gardavia.papers.SearchFilter
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import timber.log.Timber

class ImportAttachmentViewModel(
    private val documentsInteractor: DocumentListInteractor,
    internal val resourceManager: ResourceManager,
    private val blobStore: BlobRepository,
    internal val quotaInteractor: DocumentsLimitChecker,
    private val searchDocumentsInteractor: PapersInteractor,
    internal val formsInteractor: DocumentTypesInteractor,
    internal val rxPreferencesFactory: RxPreferencesHolder,
    internal val searchFormsUseCase: SearchFilter,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Set only when the arguments hold a non-empty list, so code that reads it on a screen that
     * finished early throws; onInitialize checks isInitialized before logging for that reason.
     */
    internal lateinit var attachmentsUris: List<String>
    private var sourcePackage: String? = null

    private fun getAttachmentExtensions(): Array<String> {
        return attachmentsUris.map {
            it.substringAfterLast(".")
        }.toTypedArray()
    }

    private fun logImportStarted() {
        analytics.tracker
            .trackDocsImportShown(
                getAttachmentExtensions(),
                attachmentsUris.count(),
                sourcePackage
            )
    }

    /**
     * Starts as an empty string, so results runs a search for "" as soon as it is observed.
     */
    private val query = MutableLiveData<String>().apply { value = "" }
    /**
     * Each new query switches to a new stream and drops the one before. defer reads the
     * authorized-zone preference again at every subscription; when it is false, one empty list is
     * emitted instead of searching.
     */
    val results = query.switchMap {
        Flowable.defer {
            val source = if (rxPreferencesFactory.authorizedZonePreference.get()) {
                searchDocumentsInteractor.search(it, true)
            } else {
                Flowable.just<List<ListItem>>(arrayListOf())
            }
            applySearchMapping(source, it)
        }.compose(schedulers.getFlowableTransformer())
            .toLiveData()
    }

    fun setQuery(query: String) {
        this.query.value = query
    }

    override fun finish() {
        dispatch(NavigationCommand(finishCurrent = true))
    }

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        readArguments(arguments)
        // isFirstInit stops the "shown" event from being logged again when the screen is set up
        // again. The isInitialized check covers launches whose arguments had no URIs.
        if (isFirstInit() && ::attachmentsUris.isInitialized)
            logImportStarted()
    }

    private fun readArguments(arguments: Bundle?) {
        val uris = arguments?.getStringArrayList("extra_attachments_uris")
        // Null arguments, a missing list and an empty list all finish the screen and leave
        // attachmentsUris unset.
        if (uris.isNullOrEmpty()) {
            Timber.e("Cannot start ChooseDocumentActivity, empty attachmentsUris list")
            finish()
        } else {
            attachmentsUris = uris
            sourcePackage = arguments?.getString("extra_source_package")
        }
    }

    fun onCategorySelected(id: String) {
        // Unknown ids do nothing. The document branch navigates straight away, while the note
        // branch goes through startImport and its quota check first.
        when (id) {
            "DocumentCategory" -> {
                val command = ChooseDocumentTypeActivity.createIntent(
                    attachmentsUris,
                    sourcePackage
                )
                dispatch(command)
            }
            "NoteCategory" -> {
                val command = AddNoteActivity.forAttachments(
                    attachmentsUris,
                    sourcePackage
                )
                startImport(command)
            }
        }
    }

    fun openModifyPaper(form: DocumentForm) {
        val command = ModifyPaperActivity.createScreen(
            form = form,
            screenSource = ScreenMode.IMPORT,
            attachmentsUris = attachmentsUris,
            sourceMessengerPackage = sourcePackage
        )
        startImport(command)
    }

    override fun onResult(requestCode: Int, data: Bundle?) {
        super.onResult(requestCode, data)
        when (requestCode) {
            // Only request code 104 closes this screen; other codes get the base handling alone.
            104 -> {
                finish()
            }
        }
    }

    private fun applySearchMapping(
        papers: Flowable<List<ListItem>>,
        query: String
    ): Flowable<List<ListItem>> {
        return papers.map(DocumentListMapper(this, query))
    }

    /**
     * Запрос на сохранение файла без возможности редактирования
     * */
    fun importPaperEntity(paperEntity: PaperSource) {
        // Loading is shown before the save starts, and the subscribers passed this view model take
        // over from there.
        setState(
            UiState.ofLoading(true)
        )
        val disposable = Single.fromCallable(SaveDocumentCallable(this, paperEntity))
            .compose(schedulers.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .subscribe(SaveCompleteConsumer<Unit>(this), ErrorConsumer(this))
        addDisposable(disposable)
    }

    internal fun attachFiles(paper: Paper) {
        val oldBlob = paper.blobs
        // Each URI is saved to the blob store and tied to the paper's uid; URIs whose result is
        // null are dropped, so there may be fewer new blobs than URIs.
        val newBlob = attachmentsUris.map { uri ->
            blobStore.saveFromUri(Uri.parse(uri), false).toPaper(paper.uid)
        }
            .filterNotNull()

        // Existing blobs stay first and the new ones are appended after them.
        paper.blobs = oldBlob + newBlob

        documentsInteractor.removePaper(paper)
    }

    private fun startImport(command: NavigationCommand) {
        setState(
            UiState.ofLoading(true)
        )

        val disposable = Single
            .fromCallable {
                // One blob is counted per URI and there is no paper yet, e.g. three URIs need 3
                // free slots. The returned value is ignored, so only an exception stops the navigation.
                quotaInteractor.checkLimit(null, attachmentsUris.size)
            }
            .compose(schedulers.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .subscribe({ dispatch(command) }, {
                // On failure the error state replaces loading and the command is never dispatched,
                // so the user stays on this screen.
                Timber.e(it)
                setState(UiState.ofError(it))
            })
        addDisposable(disposable)
    }

    companion object

    /**
     * Same payload as the "shown" event, plus a fixed false flag and a label built from kindId.
     */
    internal fun logImportAction(kindId: String) {
        analytics.tracker
            .trackDocsImportAdded(
                getAttachmentExtensions(),
                attachmentsUris.count(),
                sourcePackage,
                false,
                AnalyticsLabels.kindLabel(kindId)
            )
    }

}
