package me.gardavia.screens.main.documents.all

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.documents.Document
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.documents.FormTagKind
import me.gardavia.domain.papers.PapersSummaryProvider
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentCountry
import me.gardavia.model.DocumentForm
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagsStore
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.main.GroupedPaperFinder
import me.gardavia.screens.main.PaperListViewModel
import me.gardavia.screens.main.ScrollPosition
import me.gardavia.screens.main.adapters.ItemGroup
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.category.CategoryDocumentsActivity
import me.gardavia.screens.main.tabs.documents.copies.DocumentCopiesActivity
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddDocumentActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import me.gardavia.screens.main.tabs.documents.tags.DocumentTagsActivity
import me.gardavia.screens.search.AllDocumentsSearchActivity
import timber.log.Timber

/**
 * The Documents tab: the documents grouped by the form groups of the current country, the documents of the tags
 * the user filters by, the forms offered on the empty board, and the screens the tab opens.
 */
class DocsViewModel(
    private val documentsInteractor: DocumentListInteractor,
    private val documentTypesInteractor: DocumentTypesInteractor,
    private val configInteractor: ConfigFacade,
    private val tagsStore: TagsStore,
    private val analytics: AnalyticsTracker,
    private val summaryProvider: PapersSummaryProvider,
    rxPreferencesFactory: RxPreferencesHolder
) : PaperListViewModel<ItemGroup<Document>>(rxPreferencesFactory) {

    private val groupsLiveData = MutableLiveData<List<ItemGroup<Document>>>()
    private val documentsLiveData = MutableLiveData<List<Document>>()
    private val formsLiveData = MutableLiveData<List<DocumentForm>>()
    private val tagsLiveData = MutableLiveData<List<Tag>>()
    private val documentItemsLiveData = MutableLiveData<List<PaperItem>>()
    private val hintsLiveData = MutableLiveData<List<FormTagKind>>()
    private val emptyLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val hasDocumentsLiveData = MutableLiveData<Boolean>()

    /**
     * The country the documents are added for, known once the config has sent it.
     */
    private var country: DocumentCountry? = null
    private var documents: List<Document>? = null
    private var hintsLoaded = false
    private var tagDocumentsDisposable: Disposable? = null

    override val paperController = GroupedPaperFinder<Document, ItemGroup<Document>>(groupsLiveData)

    val documentGroups: LiveData<List<ItemGroup<Document>>> get() = groupsLiveData
    val forms: LiveData<List<DocumentForm>> get() = formsLiveData
    val tags: LiveData<List<Tag>> get() = tagsLiveData
    val documentItems: LiveData<List<PaperItem>> get() = documentItemsLiveData
    val hints: LiveData<List<FormTagKind>> get() = hintsLiveData
    val emptyState: LiveData<Boolean> get() = emptyLiveData
    val loadingState: LiveData<Boolean> get() = loadingLiveData
    val hasDocuments: LiveData<Boolean> get() = hasDocumentsLiveData
    val scrollPosition: LiveData<ScrollPosition?> get() = searchResult

    init {
        // Each published list reports the number of documents to analytics. observeWhile observes its source for
        // good, so it watches the documents, not the groups that DocumentsFragment observes once (hasObservers).
        observeWhile(documentsLiveData,
            { documents -> analytics.tracker.userDocsCount(documents.size) },
            { documents -> documents.map { it.paper.uid } })
    }

    override fun onInitialize(savedState: Bundle?) {
        super.onInitialize(savedState)
        // The kinds are read off the main thread: their tags come from the database.
        addDisposable(configInteractor.observeCountry()
            .observeOn(schedulers.io)
            .map { newCountry -> newCountry to documentTypesInteractor.getKindsForCountry(newCountry.country) }
            .compose(schedulers.getObservableTransformer())
            .subscribe({ (newCountry, kinds) ->
                country = newCountry
                formsLiveData.value = kinds
                // Groups already shown take the titles and order of the new country.
                documents?.let { groupDocuments(it) }
            }, { Timber.e(it) }))
        addDisposable(tagsStore.observeTags()
            .compose(schedulers.getObservableTransformer())
            .subscribe({ onTagsChanged(it) }, { Timber.e(it) }))
    }

    /**
     * Outside the authorized zone nothing is read: the tab shows its empty board.
     */
    override fun createSyncSubscription(): Disposable? {
        if (authorizedState.value == false) {
            publishDocuments(emptyList())
            return null
        }
        loadingLiveData.value = true
        val disposable = documentsInteractor.observeAllDocuments()
            .compose(schedulers.getFlowableTransformer())
            .subscribe({ publishDocuments(it) }, {
                Timber.e(it)
                setState(UiState.ofMessage(it.message))
            })
        subscription = disposable
        return disposable
    }

    private fun publishDocuments(documents: List<Document>) {
        this.documents = documents
        groupDocuments(documents)
        documentsLiveData.value = documents
        emptyLiveData.value = documents.isEmpty()
        hasDocumentsLiveData.value = documents.isNotEmpty()
        loadingLiveData.value = false
        setState(UiState.ofSuccess(documents.isEmpty()))
        loadHints(documents)
    }

    private fun groupDocuments(documents: List<Document>) {
        val selectedCountry = country?.country
        // Groups keep the order the country's config gives them; documents of other groups come after them.
        val groupTitles = selectedCountry
            ?.let { documentTypesInteractor.getDocumentTypesForCountry(it) }
            ?.associate { it.name to it.title }
            .orEmpty()
        val byGroup = documents.groupBy { it.form.group }
        val orderedGroups = groupTitles.keys.filter { byGroup.containsKey(it) } + byGroup.keys.filter { it !in groupTitles }
        groupsLiveData.value = orderedGroups.map { name ->
            ItemGroup(name, groupTitles[name] ?: name, byGroup.getValue(name))
        }
    }

    /**
     * Hints are asked for once, with the first list that has documents.
     */
    private fun loadHints(documents: List<Document>) {
        if (documents.isEmpty() || hintsLoaded) return
        hintsLoaded = true
        addDisposable(Single.fromCallable { documentsInteractor.getDocumentHints().filterNotNull() }
            .compose(schedulers.getSingleTransformer())
            .subscribe({ hints ->
                // The screen shows the first hint, so an empty list is not published.
                if (hints.isNotEmpty()) hintsLiveData.value = hints
            }, { Timber.e(it) }))
    }

    private fun onTagsChanged(tags: List<Tag>) {
        tagsLiveData.value = tags
        tagDocumentsDisposable?.dispose()
        if (tags.isEmpty()) {
            documentItemsLiveData.value = emptyList()
            // The tab swaps the strip for its grouped list when a state is published.
            setState(UiState.ofSuccess(documents.isNullOrEmpty()))
            return
        }
        val disposable = documentsInteractor.observeDocumentsByTags(tags)
            .compose(schedulers.getFlowableTransformer())
            .subscribe({ documents -> documentItemsLiveData.value = documents.map { PaperItem(it) } }, { Timber.e(it) })
        tagDocumentsDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * A chip of the tag filter takes its tag off the filter.
     */
    fun filterByTag(tag: Tag) {
        tagsStore.removeTag(tag)
    }

    fun onAuthClicked() {
        startSignUp()
    }

    fun onCopiesClicked() {
        dispatch(DocumentCopiesActivity.createConfig())
    }

    fun onSearchClicked() {
        dispatch(AllDocumentsSearchActivity.createArguments(DocumentsFragment::class.java))
    }

    fun onTagsClicked() {
        dispatch(DocumentTagsActivity.createIntent())
    }

    /**
     * Nothing opens until the config has sent the country the document is added for.
     */
    fun onAddDocumentClicked() {
        country?.let { dispatch(AddDocumentActivity.createIntent(it, groupsLiveData.value.isNullOrEmpty())) }
    }

    fun openGroup(group: ItemGroup<*>) {
        dispatch(CategoryDocumentsActivity.createArgs(group.title, group.id))
    }

    fun onDocumentClicked(document: Document) {
        dispatch(ShowDocumentActivity.newScreen(document.paper.uid, document.bgStartColor))
    }

    /**
     * A document dragged onto the delete header is deleted.
     */
    fun loadDocumentDetails(document: Document) {
        val paper = document.paper
        addDisposable(Completable.fromAction {
            documentsInteractor.trackDocumentAction(paper.paperId ?: "", paper.kindId, "longtap")
            documentsInteractor.deletePaper(paper)
        }
            .compose(schedulers.getCompletableTransformer())
            .subscribe({}, { Timber.e(it) }))
    }

    fun onHintDismissed(hint: FormTagKind) {
        documentsInteractor.markHintShown(hint)
    }

    /**
     * A form chip of the empty board starts a new document of that form.
     */
    fun openForm(form: DocumentForm) {
        dispatch(ModifyPaperActivity.createScreen(form, screenSource = ScreenMode.EMPTY, isFromEmptyScreen = true))
    }
}
