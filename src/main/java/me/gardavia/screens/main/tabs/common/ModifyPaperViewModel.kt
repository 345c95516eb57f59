package me.gardavia.screens.main.tabs.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.android.parcel.Parcelize
import me.gardavia.GlobalState
import me.gardavia.analytics.Analytics
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.core.documents.DocumentsInteractor
import me.gardavia.core.documents.GetInnUseCase
import me.gardavia.core.documents.cache.FormCache
import me.gardavia.core.documents.forms.GetGarvaVioUseCase
import me.gardavia.core.documents.tags.AutoTagsInteractor
import me.gardavia.core.documents.tags.CreatePrefillTagsUseCase
import me.gardavia.core.documents.tags.GetCategoryTagsUseCase
import me.gardavia.prefill.PrefilledTag
import me.gardavia.core.documents.tags.Tag
import me.gardavia.core.forms.FormModel
import me.gardavia.core.quota.QuotaInteractor
import me.gardavia.core.suggest.SuggestInteractor
import me.gardavia.domain.papers.FormCacheInteractor
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.blobs.PaperBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.BlobStatus
import me.gardavia.domain.sync.LightBlob
import me.gardavia.domain.sync.Synchronizer
import me.gardavia.di.modules.ResourceManager
import me.gardavia.platform.common.blobs.BlobsModel
import me.gardavia.platform.common.preferences.rx.RxPreferencesFactory
import me.gardavia.repository.local.files.blob.BlobInfo
import me.gardavia.repository.local.files.blob.BlobStore
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity
import me.gardavia.screens.common.IntentFactory
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.ViewState
import me.gardavia.screens.common.rx.ProgressOnFinally
import me.gardavia.screens.common.rx.ProgressOnSubscribe
import me.gardavia.screens.common.vm.addphoto.AddPhotoViewModel
import me.gardavia.screens.main.wizard.categories.list.model.ScreenSource
import me.gardavia.screens.main.tabs.common.tags.TagItem
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import me.gardavia.smartfields.FormValuesWriter
import me.gardavia.smartfields.SmartFieldExpandActivity
import me.gardavia.smartfields.GarvaVioMapper
import me.gardavia.smartfields.collectFieldValues
import me.gardavia.helpers.UidGenerator
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.FormGroup
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.utils.ExpandHelper
import timber.log.Timber

/**
 * Base view model for adding new papers and editing them
 */
abstract class ModifyPaperViewModel(
        private val suggestInteractor: SuggestInteractor,
        private val context: Context,
        protected val getGarvaVioUseCase: GetGarvaVioUseCase,
        protected val documentsInteractor: DocumentsInteractor,
        private val formCacheInteractor: FormCacheInteractor,
        private val blobsModel: BlobsModel,
        protected val autoTagsInteractor: AutoTagsInteractor,
        protected val getCategoryTagsUseCase: GetCategoryTagsUseCase,
        protected val createPrefillTagsUseCase: CreatePrefillTagsUseCase,
        private val blobDownloader: BlobDownloader,
        private val synchronizer: Synchronizer,
        protected val resourceManager: ResourceManager,
        private val getInnUseCase: GetInnUseCase,
        protected val analytics: Analytics,
        private val blobStore: BlobStore,
        quotaInteractor: QuotaInteractor,
        intentFactory: IntentFactory,
        rxPreferencesFactory: RxPreferencesFactory,
        globalState: GlobalState) : AddPhotoViewModel(blobStore, analytics, intentFactory, quotaInteractor, globalState) {

    protected lateinit var form: FormModel
    protected lateinit var docUid: String
    protected lateinit var kindId: String
    protected lateinit var garvaVioJson: String
    protected lateinit var screenSource: ScreenSource
    protected val garvaVioMapper = GarvaVioMapper()
    protected var usedPrefilledTags: Set<PrefilledTag>? = null
    protected val readyState = MutableLiveData<GarvaVioState>()
    private val smartFieldClickListener = Form.SmartFieldClickListener { position, field ->
        openExpandField(position, field)
    }

    protected var scannerUsed = false
        private set
    private var pendingPaperTags: Pair<Paper, List<Tag>>? = null
    private var pendingSaveDisposable: Disposable? = null
    private var pendingSaveDocument: PendingSave? = null
    private var attachmentUris: List<String>? = null
    private var sourcePackage: String? = null
    private var formVersion: Int = 0
    protected var isEdit: Boolean = false
        private set
    lateinit var uiState: UiConfig
        private set
    private lateinit var prefilledTags: List<PrefilledTag>
    private var initialField: String? = null

    private var selectedBlob = MutableLiveData<PaperBlob>()
    private val docUidLiveData = MutableLiveData<String>()
    private val blobsLiveData = MutableLiveData<List<PaperBlob>>()
    protected val categoryTagItems = MutableLiveData<List<TagItem>>()
    protected val prefilledTagItems = MutableLiveData<List<TagItem>>()
    protected val addedTagItems = MutableLiveData<List<TagItem>>()
    protected val otherTagItems = MutableLiveData<List<TagItem>>()
    protected val combinedTagItems = MediatorLiveData<List<TagItem>>().apply {
        addSource(categoryTagItems) { updateTagList() }
        addSource(prefilledTagItems) { updateTagList() }
        addSource(addedTagItems) { updateTagList() }
        addSource(otherTagItems) { updateTagList() }
    }
    protected var photosToUpload = ArrayList<String>()
        private set
    protected var currentScans: List<PaperBlob> = emptyList()
    protected var lastSelectedTags: List<TagItem> = emptyList()
    protected var formValuesMap: Map<String, Any?> = emptyMap()
    private val dialogEvent = MutableLiveData<DialogConfig>()
    private val dialogEventReset = MutableLiveData<DialogConfig>()
    protected val draftEvent = MutableLiveData<PaperData>()
    private val saveTasks = ArrayList<AutoTagsInteractor.Task>()
    private val messageText = MutableLiveData<String>()
    private val authorizedState = rxPreferencesFactory.authorization()
    private val pairEvent = MutableLiveData<Pair<String, String>>()
    private val formCache = MutableLiveData<FormCache>()
    private val refreshTrigger = MutableLiveData<Any>()

    val addedScan: LiveData<PaperBlob>
        get() = selectedBlob

    val saveDialog: LiveData<DialogConfig>
        get() = dialogEvent

    val message: LiveData<String>
        get() = messageText

    val formCacheData: LiveData<FormCache>
        get() = formCache

    val draft: LiveData<PaperData>
        get() = draftEvent

    val refresh: LiveData<Any>
        get() = refreshTrigger

    val innEvent: LiveData<Pair<String, String>>
        get() = pairEvent

    val discardDialog: LiveData<DialogConfig>
        get() = dialogEventReset

    val tagItems: LiveData<List<TagItem>>
        get() = combinedTagItems

    override fun getBlobs(): MutableLiveData<List<PaperBlob>> = blobsLiveData

    override fun getDocUidLiveData(): MutableLiveData<String> = docUidLiveData

    /**
     * Init method
     *
     * @param arguments            arguments to be read
     */
    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)

        if (arguments == null) {
            // A missing bundle and a bundle without a form fail the same way, so every caller must
            // pass ARGUMENT_FORM.
            throw IllegalStateException("You should provide Form")
        }

        form = arguments.getParcelable(ARGUMENT_FORM)
                ?: throw IllegalStateException("You should provide Form")

        isEdit = arguments.getBoolean(ARGUMENT_IS_EDIT)
        initialField = arguments.getString(ARGUMENT_INITIAL_FIELD)

        if (isEdit) {
            // In edit mode the uid comes from the arguments and no new one is generated, so the
            // loaded paper and its blobs keep their uid.
            docUid = arguments.getString(ARGUMENT_UID)
            getDocUidLiveData().value = docUid
            subscribeOnActive(arrayOf(draftEvent)) { loadPaper() }
        } else {
            // screenSource and prefilledTags must be assigned before readPassedTagTypes, which
            // reads both for analytics.
            screenSource = arguments.getSerializable(ARGUMENT_SOURCE_SCREEN) as? ScreenSource ?: ScreenSource.EMPTY
            prefilledTags = arguments.getParcelableArrayList<PrefilledTag>(ARGUMENT_PREFILLED_TAGS) ?: emptyList()
            readPassedTagTypes(arguments)

            // Keeps a uid that is already assigned instead of generating a new one, since blobs
            // and light blobs are looked up by docUid.
            if (!this::docUid.isInitialized) {
                docUid = UidGenerator.generate()
                getDocUidLiveData().value = docUid
            }

            // This does nothing unless garvaVioJson is set and the user is authorized;
            // onFieldExpand tries again later.
            restorePendingSave()
            doOnActive(arrayOf(getBlobs())) {
                processLightBlobs(blobsModel.getLightBlobs(docUid))
            }

            val uris = arguments.getStringArrayList(ARGUMENT_FILE_URIS)
            if (!uris.isNullOrEmpty()) {
                attachmentUris = uris
                sourcePackage = arguments.getString(ARGUMENT_SOURCE_PACKAGE)

                // When attaching is not allowed or the quota is used up, the URIs are still kept,
                // so trackAttachments reports them after a save.
                if (canAttachFiles() && !isQuotaExceeded()) {
                    attachBlobsFromUris(uris)
                }
            }
        }

        // uiState is assigned only here, after both branches, so nothing earlier in this method
        // may read it.
        uiState = readUiState(arguments)
        if (uiState.hasScans) {
            startSyncObserving()
        }
        // Category tags are loaded only for new papers of authorized users.
        if (uiState.hasTags && !isEdit && authorizedState.get()) {
            subscribeOnActive(arrayOf(combinedTagItems)) { loadDocuments() }
        }
    }

    /**
     * Invoked when screen was restored from backstack
     *
     * @param savedState         a saved state of screen
     */
    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)

        docUid = savedState.getString(STATE_DOC_UID)
        getDocUidLiveData().value = docUid
        scannerUsed = savedState.getBoolean(STATE_SCANNER_USED)
        photosToUpload = savedState.getStringArrayList(STATE_GALLERY_PHOTOS)
        getBlobs().value = savedState
                .getParcelableArrayList<PaperBlob>(STATE_CURRENT_SCANS)
            ?.onEach {
                // The sync state is asked again from the downloader, because downloads may have
                // moved on while the state was saved.
                it.syncState = blobDownloader.statusOf(it)
            }
        pendingSaveDocument = savedState.getParcelable(STATE_SAVE_DOCUMENT)
        // This waits until messageText is observed, because processPrefillTasks may post the
        // question for a pending tag there.
        doOnActive(arrayOf(messageText)) {
            savedState.getParcelableArrayList<AutoTagsInteractor.Task>(CURRENT_PREFILL_TASKS)?.let {
                saveTasks.addAll(it)
            }
            val paper = savedState.getParcelable<Paper>(SAVE_PAPER)
            val tags = savedState.getParcelableArrayList<Tag>(SAVE_TAGS)
            if (paper != null && tags != null) {
                pendingPaperTags = paper to tags
                processPrefillTasks()
            }
        }
    }

    /**
     * Invoked when screen is going to be saved
     *
     * @param state         a bundle for data to be saved in
     */
    override fun onSaveState(state: Bundle) {
        getBlobs().value?.let {
            // The bundle needs an ArrayList, so the current list is copied.
            state.putParcelableArrayList(STATE_CURRENT_SCANS, ArrayList(it))
        }
        state.putParcelableArrayList(CURRENT_PREFILL_TASKS, ArrayList(saveTasks))
        pendingPaperTags?.let { (paper, tags) ->
            state.putParcelable(SAVE_PAPER, paper)
            state.putParcelableArrayList(SAVE_TAGS, ArrayList(tags))
        }

        state.putBoolean(STATE_SCANNER_USED, scannerUsed)
        state.putStringArrayList(STATE_GALLERY_PHOTOS, photosToUpload)
        pendingSaveDocument?.let {
            state.putParcelable(STATE_SAVE_DOCUMENT, it)
        }

        state.putString(STATE_DOC_UID, docUid)
    }

    /**
     * Removes the cached form, if there is one
     */
    private fun removeFormCache() {
        val cache = formCache.value ?: return

        addDisposable(Single
            .fromCallable { formCacheInteractor.delete(cache) }
            .compose(transformers().single())
            .doOnSubscribe(ProgressOnSubscribe(this, false))
            .doFinally(ProgressOnFinally(this, false))
            .subscribe({ }, { Timber.e(it) }))
    }

    private fun loadDocuments(): Disposable {
        return documentsInteractor.getAllDocuments()
            .compose(transformers().flowable())
            .subscribe({ documents ->
                categoryTagItems.value = getCategoryTagsUseCase.execute(documents).map { TagItem(it, false) }
            }, { Timber.e(it) })
    }

    private fun readPassedTagTypes(arguments: Bundle) {
        val passedPrefilledTagTypes = arguments.getStringArrayList(ARGUMENT_PASSED_TAGS_TYPES)
        // If the passed types include the person type, "new" is reported. Otherwise the id of the
        // first prefilled person tag is used, and with none, an empty string is sent.
        val personType = if (passedPrefilledTagTypes.firstOrNull { it == PERSON_TAG_TYPE } == null) {
            prefilledTags.firstOrNull {
                it.tag.type == PERSON_TAG_TYPE
            }?.id
        } else {
            NEW_PERSON_TYPE
        }

        analytics.paperEvents().addPaperStarted(
            form.country.toUpperCase(),
            AnalyticsLabels.categoryName(form.category),
            personType ?: "",
            null,
            null,
            screenSource.name.toLowerCase())
    }

    private fun startSyncObserving() {
        // Blobs are changed in place and the same list is posted again so observers are told. An
        // empty list is never posted.
        addDisposable(blobDownloader.statuses()
            .distinctUntilChanged()
            .filter { getBlobs().value != null }
            .map { statuses ->
                getBlobs().value.orEmpty().onEach { blob ->
                    statuses[blob.uid]?.let { blob.syncState = it }
                }
            }
            .filter { it.isNotEmpty() }
            .compose(transformers().observable())
            .subscribe({
                getBlobs().value = it
            }, { Timber.e(it) })
        )
    }

    private fun prefillInnIfWizard() {
        // kindId and screenSource are lateinit, so both must be assigned before this runs.
        if (kindId == KIND_INN && screenSource == ScreenSource.WIZARD) {
            prefillInn()
        }
    }

    private fun buildFormTasks(
        formGroup: FormGroup,
        kindId: String,
        tags: List<Tag>
    ): Single<List<AutoTagsInteractor.Task>> = Single.fromCallable {
        autoTagsInteractor.createTasks(formGroup, kindId, tags)
    }

    private fun prefillInn() {
        setState(ViewState.loading(true))
        addDisposable(Single.fromCallable { getInnUseCase.execute() }
            .compose(transformers().single())
            .doOnSubscribe(ProgressOnSubscribe(this, true))
            .doFinally(ProgressOnFinally(this, true))
            .subscribe({ pairEvent.value = it }, { Timber.e(it) }))
    }

    /**
     * Applies pending prefill tasks and saves the paper, or asks about the first task
     * that still waits for the user's decision
     */
    private fun processPrefillTasks() {
        // Only the first Pending task is asked about. togglePrefillTagAdded and toggleTagRemoved
        // settle it and call this again until none is left.
        val pendingTask = saveTasks.firstOrNull {
            it is AutoTagsInteractor.Task.Pending
        } as AutoTagsInteractor.Task.Pending?

        if (pendingTask == null) {
            // When no paper is waiting to be saved, settled tasks stay in saveTasks.
            val (paper, tags) = pendingPaperTags ?: return
            val applyTasks = saveTasks.map { autoTagsInteractor.apply(it) }

            // The document is saved first, then all tasks are applied at once. If any step fails,
            // the error is only logged and pendingPaperTags stays set.
            addDisposable(documentsInteractor.saveDocument(paper, tags)
                .andThen(Completable.merge(applyTasks))
                .doOnSubscribe { setState(ViewState.loading(true)) }
                .doFinally { setState(ViewState.loading(false)) }
                .compose(transformers().completable())
                .subscribe({
                    pendingPaperTags = null
                    persistPaper(paper, tags)
                }, { Timber.e(it) }))
        } else {
            // The tag type itself is the message the screen shows to ask the user.
            messageText.value = pendingTask.tag.type
        }
    }

    private fun isFormEmpty(formGroup: FormGroup): Boolean {
        val fieldValues = formGroup.collectFieldValues()

        // The scans field is ignored, so a form holding only scans counts as empty. Callers check
        // the blobs on their own.
        fieldValues.remove(ID_DOCUMENT_SCANS)

        return fieldValues.isEmpty()
    }

    /**
     * Returns true if the form values differ from the initially saved ones
     */
    private fun isFormUnchanged(formGroup: FormGroup): Boolean {
        val mappedValues = FormValuesWriter(formGroup).write()

        // With no initial snapshot, any non-null value counts as a change. Otherwise null and ""
        // are treated alike, so null against "" is no change, while "a" against "" is.
        return if (formValuesMap.isEmpty()) {
            mappedValues.values.any { it != null }
        } else {
            mappedValues.entries.any { entry
                -> (formValuesMap[entry.key] ?: "") != (entry.value ?: "")
            }
        }
    }

    private fun hasBlobChanges(): Boolean {
        // This relies on PaperBlob equality and on order, so the same blobs in another order count
        // as a change.
        return currentScans != (getBlobs().value ?: emptyList())
    }

    private fun hasTagChanges(): Boolean {
        // Only selected user tags are compared with the baseline set in applyPrefillTags.
        return lastSelectedTags != (combinedTagItems.value
            ?: emptyList())
            .filter { it.isSelected && it.tag.type == USER_TAG_TYPE }
    }

    private fun restorePendingSave() {
        if (this::garvaVioJson.isInitialized && authorizedState.get()) {
            pendingSaveDocument?.let {
                pendingSaveDocument = null
                save(it.formGroup, it.paper, it.tags)
            }
        }
    }

    private fun trackAttachments() {
        attachmentUris?.let { uris ->
            analytics.paperEvents().filesAttached(
                uris.map { it.substringAfterLast(".") }.toTypedArray(),
                uris.size,
                sourcePackage,
                true,
                AnalyticsLabels.categoryName(form.category))
        }
    }

    private fun loadGarvaVio(form: FormModel): Disposable {
        return Single.fromCallable { getGarvaVioUseCase.execute(form) }
            .compose(transformers().single())
            .subscribe({ readyState.value = it }, { Timber.e(it) })
    }

    private fun persistPaper(paper: Paper, tags: List<Tag>) {
        addDisposable(saveWithTags(paper, tags)
            .doFinally { setState(ViewState.loading(false)) }
            .compose(transformers().completable())
            .subscribe({ onPaperSaved(paper, tags) }, { Timber.e(it) }))
    }

    /**
     * Sets [newBlobs] to the blobs list if there were no scans put before
     */
    protected fun fillFormBlobs(newBlobs: List<PaperBlob>) {
        if (getBlobs().value.isNullOrEmpty()) {
            getBlobs().value = newBlobs
        }
    }

    fun attachFormGroup(formGroup: FormGroup) {
        // This happens only when a cached form was loaded. The cached values become the initial
        // ones for change detection.
        formCache.value?.run {
            fillWithTags(formGroup, true)
            applyPrefillTags(tags)
            saveFormSnapshot(this@ModifyPaperViewModel.form, formGroup)
        }
    }

    fun openBlob(scan: PaperBlob) {
        getBlobs().value?.run {
            navigate(FullscreenImageActivity.createNavigation(scan.path, this, scan.uid, REQUEST_REMOVE_FILE, false))
        }
    }

    fun handleFormReady(formGroup: FormGroup) {
        var needConfirmation = isFormUnchanged(formGroup)

        with(uiState) {
            if (hasScans) {
                needConfirmation = needConfirmation || hasBlobChanges()
            }

            if (hasTags) {
                needConfirmation = needConfirmation || hasTagChanges()
            }
        }

        if (needConfirmation) {
            // Setting the value and then null delivers the dialog once, so observers must ignore
            // null and get no replay when they subscribe again.
            dialogEvent.value = dialogForSave
            dialogEvent.value = null
        } else {
            exit()
        }
    }

    fun onFieldExpand(formGroup: FormGroup) {
        restorePendingSave()
        initialField?.run {
            val field = formGroup.findFieldByKey(this)
            if (field != null) {
                val position = formGroup.expandedIndexOf(field)
                openExpandField(position, field)
            }
        }
    }

    fun clearDialogEvents() {
        dialogEventReset.value = dialogForDiscard
        dialogEventReset.value = null
    }

    fun togglePrefillTagAdded(tagType: String) {
        val task = saveTasks.firstOrNull {
            it is AutoTagsInteractor.Task.Pending && it.tag.type == tagType
        } as AutoTagsInteractor.Task.Pending?

        if (task != null) {
            saveTasks.remove(task)
            // The task is removed and a new one appended, so processPrefillTasks finds the next
            // Pending task first.
            saveTasks.add(AutoTagsInteractor.Task.Declined(task.tag, task.paperUid,
                task.paperKindId,
                task.fieldKeys))

            processPrefillTasks()
        }
    }

    fun toggleTagRemoved(tagType: String) {
        val task = saveTasks.firstOrNull {
            it is AutoTagsInteractor.Task.Pending && it.tag.type == tagType
        } as AutoTagsInteractor.Task.Pending?

        if (task != null) {
            saveTasks.remove(task)
            saveTasks.add(AutoTagsInteractor.Task.Confirmed(task.tag,
                task.paperUid, task.paperKindId,
                task.prefillValues,
                task.fieldKeys))

            processPrefillTasks()
        }
    }

    fun addScan(scanPath: String) {
        val limits = getPhotoLimits().value
        // Unknown limits (null) do not block a scan. Only exactly zero available blocks it.
        if (limits != null && limits.available == 0) {
            return
        }

        scannerUsed = true
        // The scan is stored under docUid, so it belongs to this paper even before the paper is
        // saved.
        addDisposable(Single.fromCallable { blobStore.saveScan(scanPath, docUid) }
            .compose(transformers().single())
            .subscribe({ selectedBlob.value = it }, { Timber.e(it) }))
    }

    fun addTag(tag: Tag) {
        addedTagItems.apply {
            (value ?: emptyList()).apply {
                // A new list is assigned so that the mediator updates the combined tags. The added
                // tag is selected.
                value = this + TagItem(tag, true)
            }
        }
    }

    /**
     * Result listener
     *
     * @param requestCode           request code
     * @param bundle               an optional result data
     */
    override fun onResult(requestCode: Int, bundle: Bundle?) {
        super.onResult(requestCode, bundle)

        if (requestCode == REQUEST_REMOVE_FILE && bundle != null) {
            val removedScans = bundle.getStringArrayList(EXTRA_REMOVED_SCANS_LIST)
            if (removedScans != null && removedScans.isNotEmpty()) {
                getBlobs().value = getBlobs().value?.toMutableList()
                    ?.apply { removeAll { removedScans.contains(it.uid) } }
                photosToUpload.removeAll { removedScans.contains(it) }
            }
        }
    }

    override fun onFilesAdded(info: List<BlobInfo>) {
        val blobs = getBlobs().value?.toMutableList() ?: ArrayList()
        blobs.addAll(info.map { it.toBlob(docUid) })
        getBlobs().value = blobs

        photosToUpload.addAll(info.filter { it.isFromGallery }.map { it.path })
    }

    /**
     * @param formGroup a new [FormGroup]
     */
    fun setFormFromGroup(formGroup: FormGroup) {
        // A new form group replaces any cached draft, so the cache is deleted before filling.
        removeFormCache()

        fillWithTags(formGroup)

        prefillInnIfWizard()
    }

    fun onFormCacheReady() {
        formCache.value?.run {
            processLightBlobs(blobs, true)
        }

        prefillInnIfWizard()
    }

    /**
     * Fills the form with the prefilled tags once
     *
     * @param formGroup       form to be filled
     * @param initialValue    if the filled values have to be remembered as initial ones
     */
    fun fillWithTags(formGroup: FormGroup, initialValue: Boolean = false) {
        // This runs only once per view model. Later calls do nothing, even with another form group
        // or initialValue set to true.
        if (usedPrefilledTags != null) {
            return
        }

        // prefilledTags is assigned only in the non-edit branch of onInitialize, and garvaVioJson
        // must be set before this runs.
        usedPrefilledTags = prefilledTags.toSet()
        prefilledTagItems.value = prefilledTags.map { TagItem(it.tag, true) }

        val allBindings = mutableListOf<String>()
        prefilledTags.forEach {
            allBindings.addAll(it.bindings)
        }

        garvaVioMapper.fill(
            formGroup,
            garvaVioJson,
            kindId,
            allBindings)

        if (initialValue) {
            formValuesMap = FormValuesWriter(formGroup).write()
        }

        // This is a one-shot signal like the dialogs: observers must ignore null.
        refreshTrigger.value = Any()
        refreshTrigger.value = null
    }

    fun observeReady(form: FormModel): LiveData<GarvaVioState> {
        subscribeOnActive(arrayOf(readyState)) { loadGarvaVio(form) }

        return readyState
    }

    fun observeFormCache(form: FormModel, formGroup: FormGroup) {
        doOnActive(arrayOf(formCache)) {
            // formVersion is stored before loading, so fillForm later saves the cache under the
            // same version.
            formVersion = form.version
            loadAddressFromCache(kindId, formVersion)
        }
    }

    fun onFormSelected(form: FormGroup) {
        val selectedTags = (combinedTagItems.value ?: emptyList())
            .filter { it.isSelected }
        val blobs = getBlobs().value ?: emptyList()

        // With no values, no blobs and no modified tags, there is no draft to keep, so the old
        // cache is removed.
        if (isFormEmpty(form) && blobs.isEmpty() && selectedTags.none { it.isModified }) {
            removeFormCache()
            return
        }

        // prefillable tags are kept only when they come from the passed prefilled tags
        val annotations = selectedTags
            .map { it.tag }
            .filter { tag ->
                !(tag.isPrefilled && prefilledTags.none { it.tag == tag })
            }

        fillForm(
            form,
            blobs,
            annotations)
    }

    fun saveFormOnFormSave(formGroup: FormGroup, form: FormModel) {
        addDisposable(
            Single.fromCallable { getGarvaVioUseCase.getJson(form) }
                .compose(transformers().single())
                .doOnSubscribe(ProgressOnSubscribe(this, false))
                .doFinally(ProgressOnFinally(this, false))
                .subscribe({ json ->
                    garvaVioJson = json
                    fillWithTags(formGroup, true)
                }, { Timber.e(it) }))
    }

    fun saveFormSnapshot(form: FormModel, formGroup: FormGroup) {
        addDisposable(Single
            .fromCallable { createPrefillTagsUseCase.execute(form, formGroup) }
            .compose(transformers().single())
            .subscribe({ tags ->
                otherTagItems.value = tags.map { TagItem(it, false) }
            }, { Timber.e(it) }))
    }

    protected abstract val currentPaper: Paper?

    protected abstract fun onPaperAdded(paper: Paper, tags: List<Tag>)

    protected abstract fun saveWithTags(paper: Paper, tags: List<Tag>): Completable

    protected abstract fun readUiState(arguments: Bundle): UiConfig

    abstract fun onSaveClicked()

    protected abstract val dialogForSave: DialogConfig

    protected abstract val dialogForDiscard: DialogConfig

    protected abstract fun loadPaper(): Disposable

    @Parcelize
    private class PendingSave(val formGroup: FormGroup,
                              val paper: Paper,
                              val tags: List<Tag>) : Parcelable

    /**
     * Builds a paper from the form
     *
     * @param formGroup    FormGroup object to be read
     * @param kindId       id of smart form
     * @return             paper with the form's JSON and [blobs]
     */
    private fun buildPaperFromForm(formGroup: FormGroup,
                                   kindId: String,
                                   blobs: List<PaperBlob>,
                                   selectedTags: List<Tag>): Paper {

        val prevPaper = currentPaper
        val tags = selectedTags.filter {
            it.type == USER_TAG_TYPE
        }

        val newJson = garvaVioMapper.buildJson(
                formGroup,
                kindId,
                garvaVioJson,
                prevPaper?.metadata,
                tags)

        var paper = prevPaper?.copy(json = newJson)
            ?: Paper(docUid, newJson, kindId, form.title)
        // blobs is set on the instance after it is built, and the copy below assigns it again.
        paper.blobs = blobs.toMutableList()
        // Stored blobs of the current paper that are no longer listed are deleted while the paper
        // is built, before it is saved.
        updateBlobsList(blobs)

        // Only edits are marked changed: this happens when the JSON or the blob list differs from
        // the loaded paper.
        if (isEdit && prevPaper != null && (prevPaper != paper || prevPaper.blobs != paper.blobs)) {
            val copy = paper.copy(isChanged = true)
            copy.blobs = paper.blobs
            paper = copy
        }

        return paper
    }

    /**
     * Deletes blobs of the current paper that are no longer in [blobsList]
     */
    private fun updateBlobsList(
        blobsList: List<PaperBlob>
    ) {
        val paper = currentPaper ?: return
        // Blobs are matched by equality, so a blob whose other fields changed is deleted as well.
        val removedUids = paper.blobs
            .filter { !blobsList.contains(it) }
            .map { it.uid }

        addDisposable(Single.fromCallable { blobStore.delete(removedUids) }
            .compose(transformers().single())
            .doOnSubscribe(ProgressOnSubscribe(this, false))
            .doFinally(ProgressOnFinally(this, false))
            .subscribe({ }, { Timber.e(it) }))
    }

    /**
     * Invoked after the paper was saved
     *
     * @param paper      saved paper
     * @param tags       saved tags
     */
    protected open fun onPaperSaved(paper: Paper, tags: List<Tag>) {
        trackAttachments()
        if (isEdit) {
            setSuccessResult()
            exit()
        } else {
            onPaperAdded(paper, tags)
        }
    }

    /**
     * Saves [paper] building all prefill tasks for its tags. Unauthorized users are asked to
     * sign in first and the save is repeated afterwards
     *
     * @param formGroup  form of the paper
     * @param paper      paper to be saved
     * @param tags       list of tags that will be saved
     */
    protected open fun save(formGroup: FormGroup, paper: Paper, tags: List<Tag>) {
        if (!authorizedState.get()) {
            // The save is stashed and resent by restorePendingSave once the user is authorized.
            // The stash survives through onSaveState.
            pendingSaveDocument = PendingSave(formGroup, paper, tags)
            navigate(AuthToContinueAddActivity.createNavigation())
            return
        }

        setState(ViewState.loading(true))
        // Blobs are saved separately and are not ordered with the task building below.
        addDisposable(Single.fromCallable { blobsModel.save(paper) }
            .compose(transformers().single())
            .doOnSubscribe(ProgressOnSubscribe(this, true))
            .doFinally(ProgressOnFinally(this, true))
            .subscribe({ }, { Timber.e(it) }))

        // An unfinished earlier task build is cancelled, so repeated saves do not run
        // processPrefillTasks twice.
        pendingSaveDisposable?.dispose()
        val disposable = buildFormTasks(formGroup, paper.kindId, tags)
            .doFinally { pendingSaveDisposable = null }
            .compose(transformers().single())
            .subscribe({ tasks ->
                saveTasks.clear()
                saveTasks.addAll(tasks)
                pendingPaperTags = paper to tags
                processPrefillTasks()
            }, { Timber.e(it) })
        addDisposable(disposable)
        pendingSaveDisposable = disposable
    }

    /**
     * Updates current combined tags list with all the tag lists
     */
    private fun updateTagList() {
        val tags = ArrayList<TagItem>()
        categoryTagItems.value?.apply { tags.addAll(this) }
        prefilledTagItems.value?.apply { tags.addAll(this) }
        addedTagItems.value?.apply { tags.addAll(this) }
        otherTagItems.value?.apply { tags.addAll(this) }
        // The order is category, prefilled, added, other. Duplicates are not removed.
        combinedTagItems.value = tags
    }

    /**
     * Selects the tags of [tags] that are already shown and adds the missing ones
     */
    private fun applyPrefillTags(tags: List<Tag>) {
        val items = (addedTagItems.value ?: emptyList()).toMutableList()
        for (tag in tags) {
            // Tags are matched by id. A match is selected in place, and the list is assigned again
            // so observers are told.
            val item = items.firstOrNull { it.tag.id == tag.id }
            if (item != null) {
                item.select()
            } else {
                items.add(TagItem(tag, true))
            }
        }
        // This becomes the baseline for hasTagChanges.
        lastSelectedTags = items
        addedTagItems.value = items
    }

    /**
     * Downloads the blob of the remote paper or retries processing of a local one
     *
     * @param blob blob to be processed
     */
    fun saveBlobToStorage(blob: PaperBlob) {
        // A not-downloaded blob can only be fetched for a paper with a remoteId. Otherwise nothing
        // happens.
        if (blob.syncState is BlobStatus.NotDownloaded) {
            currentPaper?.let { paper
                -> paper.remoteId?.let { remoteId
                    -> blobDownloader.download(blob, remoteId, paper.revision)
                }
            }
        } else {
            blobDownloader.retry(blob)
        }
    }

    /**
     * Opens [field] at [position] for editing in a separate screen
     */
    private fun openExpandField(position: Int, field: SmartField<*>) {
        val intent = Intent(context, SmartFieldExpandActivity::class.java)
        val expandIntent = ExpandHelper.upgradeIntentToExpand(intent, field, position)
        expandIntent.putExtra(COUNTRY_DOCUMENT_EXPANDED, form.country)

        navigate(NavigationCommand(
            intent = expandIntent,
            requestCode = REQUEST_EXPAND))
    }

    private fun attachBlobsFromUris(uris: List<String>) {
        setState(ViewState.loading(true))
        addDisposable(Single.fromCallable { blobStore.importFiles(uris, docUid) }
            .compose(transformers().single())
            .doOnSubscribe(ProgressOnSubscribe(this, true))
            .doFinally(ProgressOnFinally(this, true))
            .subscribe({ onFilesAdded(it) }, { Timber.e(it) }))
    }

    /**
     * Fetches the form cache
     *
     * @param kindId key of desired cache
     * @param version version of the form
     */
    private fun loadAddressFromCache(kindId: String, version: Int) {
        addDisposable(formCacheInteractor.load(kindId, version)
            .take(1)
            .compose(transformers().flowable())
            .subscribe({ formCache.value = it }, { Timber.e(it) }))
    }

    private fun processLightBlobs(lightBlobs: List<LightBlob>, initial: Boolean = false) {
        val blobs = lightBlobs.map {
            PaperBlob(it.uid, docUid,
                size = it.size,
                rotation = it.rotation,
                extension = it.extension).apply {
                // Blobs from light blobs are on the device, so they are marked Local.
                syncState = BlobStatus.Local
            }
        }

        // Only blobs from the form cache become the baseline for hasBlobChanges.
        if (initial) {
            currentScans = blobs
        }
        fillFormBlobs(blobs)
    }

    /**
     * Saves the current form state with its blobs and tags to the form cache
     */
    private fun fillForm(formGroup: FormGroup, blobs: List<PaperBlob>, tags: List<Tag>) {
        val lightBlobs = blobs.map {
            LightBlob(it.uid,
                it.checksum,
                originalBlobName = it.originalName,
                folder = it.folder)
        }

        // The form is cached as raw bytes together with the blobs and tags, keyed by kindId and
        // formVersion.
        val cache = FormCache.create(kindId, formVersion, formGroup.bytes.byteArray, lightBlobs, tags)
        addDisposable(Single.fromCallable { formCacheInteractor.save(cache) }
            .compose(transformers().single())
            .doOnSubscribe(ProgressOnSubscribe(this, false))
            .doFinally(ProgressOnFinally(this, false))
            .subscribe({ }, { Timber.e(it) }))
    }

    companion object {

        /**
         * These keys must match the ones the calling screens put into the arguments.
         */
        private const val ARGUMENT_UID = "me.gardavia.arg.UID"
        private const val ARGUMENT_FILE_URIS = "me.gardavia.extra.ATTACHMENTS_URIS"
        private const val ARGUMENT_PREFILLED_TAGS = "me.gardavia.extra.PREFILLED_TAGS"
        private const val ARGUMENT_SOURCE_PACKAGE = "me.gardavia.extra.SOURCE_PACKAGE"
        private const val ARGUMENT_FORM = "me.gardavia.arg.FORM"
        private const val ARGUMENT_SOURCE_SCREEN = "me.gardavia.extra.EXTRA_SOURCE_SCREEN"
        private const val ARGUMENT_PASSED_TAGS_TYPES = "me.gardavia.extra.EXTRA_PASSED_PREFILLED_TAGS_TYPES"
        private const val ARGUMENT_IS_EDIT = "me.gardavia.arg.IS_EDIT"
        private const val ARGUMENT_INITIAL_FIELD = "me.gardavia.arg.INITIAL_FIELD"
        private const val EXTRA_REMOVED_SCANS_LIST = "me.gardavia.extra.EXTRA_REMOVED_SCANS_LIST"

        /**
         * This must match the key of the scans field in the form, or isFormEmpty will count scans
         * as values.
         */
        private const val ID_DOCUMENT_SCANS = "document_scans"
        private const val SAVE_TAGS = "save_tags"
        private const val SAVE_PAPER = "save_paper"
        private const val CURRENT_PREFILL_TASKS = "save_prefill_tasks"
        private const val STATE_SCANNER_USED = "state_scanner_used"
        private const val STATE_GALLERY_PHOTOS = "state_gallery_photos"
        private const val STATE_CURRENT_SCANS = "state_current_scans"
        private const val STATE_SAVE_DOCUMENT = "state_save_document"
        private const val STATE_DOC_UID = "state_doc_uid"
        /**
         * Request codes must stay distinct so onResult can tell the results apart.
         */
        private const val REQUEST_EXPAND = 100
        private const val REQUEST_REMOVE_FILE = 120
        private const val COUNTRY_DOCUMENT_EXPANDED = "country_document_expanded"

        private const val USER_TAG_TYPE = "user"
        private const val PERSON_TAG_TYPE = "person"
        private const val NEW_PERSON_TYPE = "new"
        private const val KIND_INN = "RusINN"
    }

}
