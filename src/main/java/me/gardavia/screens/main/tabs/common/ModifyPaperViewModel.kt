/*
 * Drives a screen that creates or edits a paper made of a smart form, its scan blobs and its tags,
 * and leaves the save itself and the screen-specific parts to subclasses through the abstract
 * methods. onInitialize reads the form and the mode from the arguments, and garvaVioJson must be
 * set (saveFormOnFormSave sets it) before prefilled tags are applied or a paper is built. Blobs,
 * tag lists, dialogs and one-shot events are exposed as LiveData, and four tag lists are merged
 * into tagItems. A save builds a Paper, sends an unauthorized user to sign in and replays the save
 * later, builds prefill tag tasks, stops at the first merge task until the user decides, and then
 * saves the paper and the tasks. The form state is also stored in a form cache keyed by kind and
 * by a hash of the form JSON, and the pending save data survives in the saved-state bundle.
 */
package me.gardavia.screens.main.tabs.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import kotlinx.android.parcel.Parcelize
import me.gardavia.Credentials
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.c.garvavio.GarvaVioProcessor
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.documents.InnAutoFiller
import me.gardavia.formcache.FormCacheData
import me.gardavia.formsync.KindIdResolver
import me.gardavia.prefill.PrefilledField
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.PrefillCategories
import me.gardavia.prefill.PrefillTagSaver
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagsFromFormBuilder
import me.gardavia.model.DocumentForm
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.domain.papers.CacheNotFoundException
import me.gardavia.domain.papers.PapersCacheInteractor
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.BlobSyncStatus
import me.gardavia.domain.sync.LightBlob
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.di.modules.ResourceManager
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe
import me.gardavia.screens.common.vm.addphoto.AddPhotoViewModel
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.tags.TagWrapper
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import me.gardavia.smartfields.SmartFieldExpandActivity
import me.gardavia.smartfields.GarvaVioMapper
import me.gardavia.smartfields.FormMapSerializer
import me.gardavia.smartfields.customObtainFields
import me.gardavia.helpers.UidGenerator
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.FormGroup
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.utils.ExpandHelper
import timber.log.Timber
import java.io.File

/**
 * Base view model for adding new papers and editing them
 */
abstract class ModifyPaperViewModel(
        private val suggestInteractor: GarvaVioProcessor,
        private val context: Context,
        internal val getGarvaVioUseCase: KindIdResolver,
        internal val documentsInteractor: DocumentListInteractor,
        private val formCacheInteractor: PapersCacheInteractor,
        private val blobsModel: PaperBlobsModel,
        internal val autoTagsInteractor: PrefillTagSaver,
        internal val getCategoryTagsUseCase: PrefillCategories,
        internal val createPrefillTagsUseCase: TagsFromFormBuilder,
        private val blobDownloader: BlobDownloader,
        private val synchronizer: SyncOrchestrator,
        protected val resourceManager: ResourceManager,
        internal val getInnUseCase: InnAutoFiller,
        protected val analytics: AnalyticsTracker,
        private val blobStore: BlobRepository,
        quotaInteractor: DocumentsLimitChecker,
        intentFactory: StoreIntentFactory,
        rxPreferencesFactory: RxPreferencesHolder,
        globalState: Credentials) : AddPhotoViewModel(blobStore, analytics, intentFactory, quotaInteractor, globalState) {

    /**
     * Read from ARGUMENT_FORM in onInitialize. Its kindId is copied to kindId, and its country
     * goes to analytics and the expand screen.
     */
    internal lateinit var form: DocumentForm
    /**
     * Uid of the edited paper, or a freshly generated one for a new paper. Every blob made here is
     * owned by this uid, and it is written to saved state under STATE_DOC_UID.
     */
    protected lateinit var docUid: String
    internal lateinit var kindId: String
    /**
     * Form JSON read by fillWithTags and buildPaperFromForm, so it must be assigned before either
     * of them runs. Its hashCode becomes formVersion.
     */
    internal lateinit var garvaVioJson: String
    /**
     * Assigned only in the non-edit branch of onInitialize. It defaults to ScreenMode.EMPTY when
     * the argument is missing or of another type.
     */
    protected lateinit var screenSource: ScreenMode
    internal val garvaVioMapper = GarvaVioMapper()
    /**
     * Stays null until fillWithTags first runs. Once it is set, every later fillWithTags call
     * returns at once.
     */
    internal var usedPrefilledTags: Set<PrefilledTag>? = null
    internal val readyState = MutableLiveData<FormJsonInflater>()
    internal val smartFieldClickListener = Form.SmartFieldClickListener { position, field ->
        openExpandField(position, field)
    }

    /**
     * Turns true on addScan before the file is stored, and is kept in saved state.
     */
    protected var scannerUsed = false
        private set
    /**
     * Paper and tags waiting for their prefill tasks to be decided. save sets it, a completed save
     * clears it, and it is kept in saved state so that onRestoreState can resume
     * processPrefillTasks.
     */
    private var pendingPaperTags: Pair<Paper, List<Tag>>? = null
    /**
     * Task build of the latest save. A new save disposes it, so only the newest save reaches
     * processPrefillTasks.
     */
    private var pendingSaveDisposable: Disposable? = null
    /**
     * Save held back while the user signs in. restorePendingSave replays it, and it is parcelled
     * into saved state.
     */
    private var pendingSaveDocument: PendingSave? = null
    private var attachmentUris: List<String>? = null
    private var sourcePackage: String? = null
    /**
     * Set to garvaVioJson.hashCode() in observeFormCache. The cache is looked up and written
     * (fillForm) under this same number, so both sides must use one form JSON.
     */
    internal var formVersion: Int = 0
    protected var isEdit: Boolean = false
        private set
    lateinit var uiState: FormScreenState
        private set
    /**
     * Tags passed in when the screen is opened for a new paper. fillWithTags applies their fields
     * to the form, and onFormSelected keeps custom tags only if they match one of these.
     */
    internal lateinit var prefilledTags: List<PrefilledTag>
    private var initialField: String? = null

    internal var selectedBlob = MutableLiveData<LocalBlob>()
    private val docUidLiveData = MutableLiveData<String>()
    internal val blobsLiveData = MutableLiveData<List<LocalBlob>>()
    internal val categoryTagItems = MutableLiveData<List<TagWrapper>>()
    protected val prefilledTagItems = MutableLiveData<List<TagWrapper>>()
    protected val addedTagItems = MutableLiveData<List<TagWrapper>>()
    internal val otherTagItems = MutableLiveData<List<TagWrapper>>()
    /**
     * Whenever any of the four sources emits, it is rebuilt by concatenating category, prefilled,
     * added and other tags in that fixed order. A source with no value yet adds nothing.
     */
    protected val combinedTagItems = MediatorLiveData<List<TagWrapper>>().apply {
        addSource(categoryTagItems) { updateTagList() }
        addSource(prefilledTagItems) { updateTagList() }
        addSource(addedTagItems) { updateTagList() }
        addSource(otherTagItems) { updateTagList() }
    }
    /**
     * Uids of blobs picked from the gallery. They are kept in saved state and pruned when scans
     * are removed in onResult.
     */
    protected var photosToUpload = ArrayList<String>()
        private set
    /**
     * Baseline list of blobs taken from the form cache, which hasBlobChanges compares against.
     */
    internal var currentScans: List<LocalBlob> = emptyList()
    /**
     * Baseline set by applyPrefillTags, which hasTagChanges compares against.
     */
    protected var lastSelectedTags: List<TagWrapper> = emptyList()
    /**
     * Snapshot of form values taken by fillWithTags when initialValue is true. While it is empty,
     * isFormUnchanged treats any non-null value as a change.
     */
    internal var formValuesMap: Map<String, Any?> = emptyMap()
    /**
     * Emitted as a config followed at once by null, so active observers see the dialog once, and
     * an observer that becomes active later only sees null.
     */
    private val dialogEvent = MutableLiveData<DialogConfig>()
    private val dialogEventReset = MutableLiveData<DialogConfig>()
    internal val draftEvent = MutableLiveData<PaperDraft>()
    /**
     * Prefill tasks of the current save, built by buildFormTasks. Merge tasks among them wait for
     * the user, and the whole list is kept in saved state.
     */
    private val saveTasks = ArrayList<PrefillTagSaver.SavePrefillTask>()
    private val messageText = MutableLiveData<String>()
    /**
     * Checked by save and restorePendingSave. When it is false, a save is parked and the sign-in
     * screen is opened.
     */
    private val authorizedState = rxPreferencesFactory.authorizedZonePreference
    private val pairEvent = MutableLiveData<Pair<String, String>>()
    private val formCache = MutableLiveData<FormCacheData>()
    private val refreshTrigger = MutableLiveData<Any>()

    val addedScan: LiveData<LocalBlob>
        get() = selectedBlob

    val saveDialog: LiveData<DialogConfig>
        get() = dialogEvent

    val conflictMessage: LiveData<String>
        get() = messageText

    val formCacheData: LiveData<FormCacheData>
        get() = formCache

    val draft: LiveData<PaperDraft>
        get() = draftEvent

    val refresh: LiveData<Any>
        get() = refreshTrigger

    val innEvent: LiveData<Pair<String, String>>
        get() = pairEvent

    val discardDialog: LiveData<DialogConfig>
        get() = dialogEventReset

    val tagItems: LiveData<List<TagWrapper>>
        get() = combinedTagItems

    fun getBlobs(): MutableLiveData<List<LocalBlob>> = blobsLiveData

    fun getDocUidLiveData(): MutableLiveData<String> = docUidLiveData

    override fun getPaperBlobsSource(): LiveData<List<LocalBlob>> = blobsLiveData

    override fun getPaperIdSource(): LiveData<String> = docUidLiveData

    /**
     * Init method
     *
     * @param arguments            arguments to be read
     */
    override fun onInitialize(arguments: Bundle?) {
        // The bundle is checked only after super has handled it. A null bundle or a missing form
        // stops initialization with an exception.
        super.onInitialize(arguments)

        if (arguments == null) {
            throw IllegalStateException("You should provide Form")
        }

        form = arguments.getParcelable(ARGUMENT_FORM)
                ?: throw IllegalStateException("You should provide Form")
        kindId = form.kindId

        isEdit = arguments.getBoolean(ARGUMENT_IS_EDIT)
        initialField = arguments.getString(ARGUMENT_INITIAL_FIELD)

        if (isEdit) {
            // Edit mode requires ARGUMENT_UID, since the value is asserted non-null.
            docUid = arguments.getString(ARGUMENT_UID)!!
            getDocUidLiveData().value = docUid
            // The paper is loaded once the form JSON is known (loadGarvaVio), as reading it needs that JSON.
        } else {
            // screenSource and prefilledTags are set before readPassedTagTypes because it reads
            // both of them for the analytics event.
            screenSource = arguments.getSerializable(ARGUMENT_SOURCE_SCREEN) as? ScreenMode ?: ScreenMode.EMPTY
            prefilledTags = arguments.getParcelableArrayList<PrefilledTag>(ARGUMENT_PREFILLED_TAGS) ?: emptyList()
            readPassedTagTypes(arguments)

            // A uid is generated only when none is set yet, so an existing docUid is never
            // replaced.
            if (!this::docUid.isInitialized) {
                docUid = UidGenerator.generate()
                getDocUidLiveData().value = docUid
            }

            // This does nothing unless garvaVioJson is set and the user is authorized;
            // onFieldExpand tries again later.
            restorePendingSave()
            // The stored blobs of docUid are loaded through fillFormBlobs, which keeps any list
            // that is already present.
            reactIfPresent(getBlobs()) {
                Single.fromCallable { blobsModel.getBlobsByOwners(docUid) }
                    .compose(schedulers.getSingleTransformer())
                    .subscribe({ fillFormBlobs(it) }, { Timber.e(it) })
            }

            val uris = arguments.getStringArrayList(ARGUMENT_FILE_URIS)
            if (!uris.isNullOrEmpty()) {
                attachmentUris = uris
                sourcePackage = arguments.getString(ARGUMENT_SOURCE_PACKAGE)

                // When attaching is not allowed or the quota is used up, the URIs are still kept,
                // so trackAttachments reports them after a save. The quota reads the stored blobs,
                // which Room refuses on the main thread.
                addDisposable(Single.fromCallable { checkQuota(docUid, emptyList()) }
                    .compose(schedulers.getSingleTransformer())
                    .subscribe({ if (it > 0) attachBlobsFromUris(uris) }, { Timber.e(it) }))
            }
        }

        // This runs after isEdit, docUid and the other fields above are set, so createState can
        // use them. Sync records are only observed when the state shows the add controls.
        uiState = createState(arguments)
        if (uiState.addVisible) {
            startSyncObserving()
        }
        // The form's category tags are loaded with the form (PaperFormLoader).
    }

    /**
     * Invoked when screen was restored from backstack
     *
     * @param savedState         a saved state of screen
     */
    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)

        // STATE_DOC_UID is always written by onSaveState, so the assertion holds for a bundle that
        // came from it.
        docUid = savedState.getString(STATE_DOC_UID)!!
        getDocUidLiveData().value = docUid
        scannerUsed = savedState.getBoolean(STATE_SCANNER_USED)
        photosToUpload = savedState.getStringArrayList(STATE_GALLERY_PHOTOS) ?: ArrayList()
        // Each restored blob gets its sync state from blobDownloader.stateOf rather than from the
        // parcel. A missing list sets the LiveData to null.
        getBlobs().value = savedState
                .getParcelableArrayList<LocalBlob>(STATE_CURRENT_SCANS)
            ?.onEach {
                it.syncState = blobDownloader.stateOf(it)
            }
        pendingSaveDocument = savedState.getParcelable(STATE_SAVE_DOCUMENT)
        // Restored tasks are appended to saveTasks. If both paper and tags were saved,
        // processPrefillTasks runs again and either finishes the save or asks again about the
        // first merge task.
        runIfPresent(messageText) {
            savedState.getParcelableArrayList<PrefillTagSaver.SavePrefillTask>(CURRENT_PREFILL_TASKS)?.let {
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
    override fun onSaveState(state: Bundle?) {
        // A null bundle is ignored. The keys written here are the ones onRestoreState reads back.
        state ?: return
        getBlobs().value?.let {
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
        // Does nothing when no cache has been loaded. Otherwise the cache is deleted by its kindId
        // and formHash.
        val cache = formCache.value ?: return

        addDisposable(Single
            .fromCallable { formCacheInteractor.deleteCache(cache.kindId, cache.formHash) }
            .compose(schedulers.getSingleTransformer())
            .doOnSubscribe(LoadingOnSubscribe(this, false))
            .doFinally(CompletionNotifier(this, false))
            .subscribe({ }, { Timber.e(it) }))
    }

    private fun readPassedTagTypes(arguments: Bundle) {
        val passedPrefilledTagTypes = arguments.getStringArrayList(ARGUMENT_PASSED_TAGS_TYPES)
        // When the passed tag types include the person type, the label is NEW_PERSON_TYPE.
        // Otherwise it is the uid of the first prefilled person tag, or an empty string if there
        // is none. For example, types ["person"] give "new", and no types with a prefilled person
        // tag of uid "p1" give "p1".
        val personType = if (passedPrefilledTagTypes?.firstOrNull { it == PERSON_TAG_TYPE } == null) {
            prefilledTags.firstOrNull {
                it.tag.tagType == PERSON_TAG_TYPE
            }?.tag?.uid
        } else {
            NEW_PERSON_TYPE
        }

        // The country is sent upper-cased and the source screen name lower-cased.
        analytics.tracker.trackAddDocShown(
            form.country.toUpperCase(),
            AnalyticsLabels.docTypeOrOther(form.kindId),
            personType ?: "",
            null,
            null,
            screenSource.name.toLowerCase())
    }

    private fun startSyncObserving() {
        // A blob of the list is changed in place and posted alone (addedScan), so the screen
        // replaces its item. Records of other blobs are dropped.
        addDisposable(blobDownloader.observeSyncRecords()
            .filter(HasBlobsPredicate(this))
            .map(SyncEventMapper(this))
            .filter(NotUnitPredicate)
            .compose(schedulers.getFlowableTransformer())
            .subscribe(BlobConsumer(this), Consumer { Timber.e(it) })
        )
    }

    private fun prefillInnIfWizard() {
        // INN prefill runs only for the RusINN kind opened from the wizard. Other kinds and
        // sources skip it.
        if (kindId == KIND_INN && screenSource == ScreenMode.WIZARD) {
            prefillInn()
        }
    }

    private fun buildFormTasks(
        formGroup: FormGroup,
        kindId: String,
        tags: List<Tag>
    ): Single<List<PrefillTagSaver.SavePrefillTask>> = Single.fromCallable(BlobsFilterCallable(this, tags, docUid, formGroup))

    private fun prefillInn() {
        setState(UiState.ofLoading(true))
        addDisposable(Single.fromCallable(InnPrefillCallable(this))
            .compose(schedulers.getSingleTransformer())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doFinally(CompletionNotifier(this, true))
            .subscribe({ pairEvent.value = it }, { Timber.e(it) }))
    }

    /**
     * Applies pending prefill tasks and saves the paper, or asks about the first task
     * that still waits for the user's decision
     */
    private fun processPrefillTasks() {
        // Only merge tasks wait for the user. For example, with [Create, Merge(person),
        // Merge(vehicle)], "person" is posted first. Accepting it turns the list into [Create,
        // Merge(vehicle), Create(person)], then "vehicle" is asked, and only after that does the
        // save run.
        val pendingTask = saveTasks.firstOrNull {
            it is PrefillTagSaver.SavePrefillTask.MergeTagTask
        } as PrefillTagSaver.SavePrefillTask.MergeTagTask?

        if (pendingTask == null) {
            // With no paper pending, there is nothing to save.
            val (paper, tags) = pendingPaperTags ?: return
            val applyTasks = saveTasks.map { autoTagsInteractor.saveTask(it) }

            // The paper is saved first, and the tasks are applied only after that succeeds.
            // Completable.merge subscribes to all task completables together, and any failure
            // skips SaveAction and is only logged.
            addDisposable(documentsInteractor.saveDocument(paper, tags)
                .andThen(Completable.merge(applyTasks))
                .doOnSubscribe { setState(UiState.ofLoading(true)) }
                .doFinally { setState(UiState.ofLoading(false)) }
                .compose(schedulers.getCompletableTransformer())
                .doOnComplete { pendingPaperTags = null }
                .subscribe(SaveAction(this, paper, tags), Consumer { Timber.e(it) }))
        } else {
            // The tag type is posted on conflictMessage so that the screen can ask the user. The
            // answer arrives through togglePrefillTagAdded or toggleTagRemoved.
            messageText.value = pendingTask.newTag.tagType
        }
    }

    private fun isFormEmpty(formGroup: FormGroup): Boolean {
        val fieldValues = formGroup.customObtainFields().toMutableMap()

        // The scans field does not count as form content, so a form with only scans is empty.
        fieldValues.remove(ID_DOCUMENT_SCANS)

        return fieldValues.isEmpty()
    }

    /**
     * Returns true if the form values differ from the initially saved ones
     */
    private fun isFormUnchanged(formGroup: FormGroup): Boolean {
        val mappedValues = FormMapSerializer(formGroup).write()

        // Without a snapshot, any non-null value is a change. With a snapshot, null and an empty
        // string compare equal, and only keys present in the current form are checked. For
        // example, {name: null} against a current "" is unchanged, while "A" is a change.
        return if (formValuesMap.isEmpty()) {
            mappedValues.values.any { it != null }
        } else {
            mappedValues.entries.any { entry
                -> (formValuesMap[entry.key] ?: "") != (entry.value ?: "")
            }
        }
    }

    private fun hasBlobChanges(): Boolean {
        // This relies on LocalBlob equality and on order, so the same blobs in another order count
        // as a change.
        return currentScans != getBlobs().value.orEmpty()
    }

    private fun hasTagChanges(): Boolean {
        // The comparison uses TagWrapper equality and order, so the same attached user tags in
        // another order also count as a change.
        return lastSelectedTags != (combinedTagItems.value
            ?: emptyList())
            .filter { it.isAttached && it.tag.tagType == USER_TAG_TYPE }
    }

    private fun restorePendingSave() {
        if (this::garvaVioJson.isInitialized && authorizedState.get()) {
            pendingSaveDocument?.let {
                // The field is cleared before save runs, so a second call does not replay the
                // save. save parks it again if the user is still unauthorized.
                pendingSaveDocument = null
                save(it.formGroup, it.paper, it.tags)
            }
        }
    }

    private fun trackAttachments() {
        attachmentUris?.let { uris ->
            analytics.tracker.trackDocsImportAdded(
                uris.map { it.substringAfterLast(".") }.toTypedArray(),
                uris.size,
                sourcePackage,
                true,
                AnalyticsLabels.docTypeOrOther(form.kindId))
        }
    }

    /**
     * The returned disposable is not added to the view model's list, so the caller must dispose
     * it.
     */
    internal fun loadGarvaVio(form: DocumentForm): Disposable {
        return Single.fromCallable(PaperFormLoader(this, form))
            .compose(schedulers.getSingleTransformer())
            .subscribe({ formAndTags ->
                FormLoadedConsumer(this).accept(formAndTags)
                if (isEdit) {
                    // In edit mode the paper is loaded after the form is set up. A null result
                    // from loadPaperAndTags is replaced by an already disposed disposable.
                    reactIfPresent(draftEvent) { loadPaperAndTags() ?: Disposables.disposed() }
                }
            }, { Timber.e(it) })
    }

    internal fun persistPaper(paper: Paper, tags: List<Tag>) {
        // Loading is only turned off here, on success or failure. On success, onPaperSaved runs
        // and decides between returning a result and onSaveSuccess.
        addDisposable(savePaper(paper, tags)
            .doFinally { setState(UiState.ofLoading(false)) }
            .compose(schedulers.getCompletableTransformer())
            .subscribe({ onPaperSaved(paper, tags) }, { Timber.e(it) }))
    }

    /**
     * Sets [newBlobs] to the blobs list if there were no scans put before
     */
    internal fun fillFormBlobs(newBlobs: List<LocalBlob>) {
        // The first non-empty list wins. For example, blobs attached from URIs or restored from
        // state are not overwritten when the stored or cached blobs arrive later.
        if (getBlobs().value.isNullOrEmpty()) {
            getBlobs().value = newBlobs
        }
    }

    fun attachFormGroup(formGroup: FormGroup) {
        // Runs only when a cache is loaded. The form is filled and snapshotted first, then the
        // cached tags are selected, and then the snapshot job runs.
        formCache.value?.run {
            fillWithTags(formGroup, true)
            applyPrefillTags(tags)
            saveFormSnapshot(this@ModifyPaperViewModel.form, formGroup)
        }
    }

    fun openBlob(scan: LocalBlob) {
        getBlobs().value?.run {
            navigate(FullscreenImageActivity.createCommand(docUid, this, scan.uid, 0, false))
        }
    }

    fun handleFormReady(formGroup: FormGroup) {
        // The flag is true when the form differs from its snapshot. Blob changes count only when
        // the add controls are shown, and tag changes only for drafts. For example, an untouched
        // form with a removed scan on the add screen still asks before leaving.
        var needConfirmation = isFormUnchanged(formGroup)

        with(uiState) {
            if (addVisible) {
                needConfirmation = needConfirmation || hasBlobChanges()
            }

            if (draft) {
                needConfirmation = needConfirmation || hasTagChanges()
            }
        }

        if (needConfirmation) {
            // Posted and then reset to null, so the exit dialog shows once. Without changes, the
            // screen finishes directly.
            dialogEvent.value = createExitDialog()
            dialogEvent.value = null
        } else {
            finish()
        }
    }

    fun onFieldExpand(formGroup: FormGroup) {
        // Replays a save parked for sign-in now that the form JSON may be set. The initial field
        // is opened only if the form has a field with that key.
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
        // Posts the delete dialog once and then resets the event to null.
        dialogEventReset.value = createDeleteDialog()
        dialogEventReset.value = null
    }

    fun togglePrefillTagAdded(tagType: String) {
        // Accepting the new tag replaces its merge task with a create task at the end of the list,
        // then processing goes on. An unknown tag type changes nothing.
        val task = saveTasks.firstOrNull {
            it is PrefillTagSaver.SavePrefillTask.MergeTagTask && it.newTag.tagType == tagType
        } as PrefillTagSaver.SavePrefillTask.MergeTagTask?

        if (task != null) {
            saveTasks.remove(task)
            saveTasks.add(PrefillTagSaver.SavePrefillTask.CreateTagTask(task.newTag, task.prefillData,
                task.paperUid,
                task.country))

            processPrefillTasks()
        }
    }

    fun toggleTagRemoved(tagType: String) {
        val task = saveTasks.firstOrNull {
            it is PrefillTagSaver.SavePrefillTask.MergeTagTask && it.newTag.tagType == tagType
        } as PrefillTagSaver.SavePrefillTask.MergeTagTask?

        if (task != null) {
            saveTasks.remove(task)
            saveTasks.add(PrefillTagSaver.SavePrefillTask.ReplaceTagTask(task.newTag,
                task.prefillData, task.paperUid,
                task.initialTag,
                task.country))

            processPrefillTasks()
        }
    }

    fun addScan(scanPath: String) {
        val limits = observeBlobs().value
        // The scan is dropped only when the limits are known and none are left. Unknown limits let
        // it through.
        if (limits != null && limits.availableBlobsLimit == 0) {
            return
        }

        scannerUsed = true
        addDisposable(Single.fromCallable { blobStore.saveFile(File(scanPath), SCAN_CONTENT_TYPE, false).toPaper(docUid) }
            .compose(schedulers.getSingleTransformer())
            .subscribe({ selectedBlob.value = it }, { Timber.e(it) }))
    }

    fun addTag(tag: Tag) {
        // The tag is appended as attached without a duplicate check, so the same tag added twice
        // appears twice.
        addedTagItems.apply {
            (value ?: emptyList()).apply {
                value = this + TagWrapper(tag, true)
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

        // Only the file removal result is handled. Its list holds blob uids, which are removed
        // from both the blob list and the gallery uploads. A null blob list stays null.
        if (requestCode == REQUEST_REMOVE_FILE && bundle != null) {
            val removedScans = bundle.getStringArrayList(EXTRA_REMOVED_SCANS_LIST)
            if (removedScans != null && removedScans.isNotEmpty()) {
                getBlobs().value = getBlobs().value?.toMutableList()
                    ?.apply { removeAll { removedScans.contains(it.uid) } }
                photosToUpload.removeAll { removedScans.contains(it) }
            }
        }
    }

    override fun onBlobsAdded(blobs: List<BlobMetaInfo>) {
        // The new blobs are appended after the existing ones and owned by docUid. Only those
        // marked fromGallery are queued in photosToUpload.
        val paperBlobs = getBlobs().value?.toMutableList() ?: ArrayList()
        paperBlobs.addAll(blobs.map { it.toPaper(docUid) })
        getBlobs().value = paperBlobs

        photosToUpload.addAll(blobs.filter { it.fromGallery }.map { it.uid })
    }


    /**
     * @param formGroup a new [FormGroup]
     */
    fun setFormFromGroup(formGroup: FormGroup) {
        // Used when there is no valid cache, so any stale cache is removed. The form is filled
        // without taking a snapshot.
        removeFormCache()

        fillWithTags(formGroup)

        prefillInnIfWizard()
    }

    fun onFormCacheReady() {
        // The cached scans become the currentScans baseline and fill the blob list if it is still
        // empty.
        formCache.value?.run {
            processLightBlobs(scans, true)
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
        // Only the first call does any work, so prefilled tags are applied once per view model.
        if (usedPrefilledTags != null) {
            return
        }

        // prefilledTags is assigned only in the non-edit branch of onInitialize, and garvaVioJson
        // must be set before this runs.
        usedPrefilledTags = prefilledTags.toSet()
        prefilledTagItems.value = prefilledTags.map { TagWrapper(it.tag, true) }

        // The fields of all prefilled tags are collected in the order of the tags and passed to
        // the mapper together.
        val allFields = mutableListOf<PrefilledField>()
        prefilledTags.forEach {
            allFields.addAll(it.fields)
        }

        garvaVioMapper.fillFields(
            formGroup,
            garvaVioJson,
            kindId,
            allFields)

        if (initialValue) {
            formValuesMap = FormMapSerializer(formGroup).write()
        }

        // The trigger is set and then reset to null, so observers refresh once.
        refreshTrigger.value = Any()
        refreshTrigger.value = null
    }

    fun observeReady(form: DocumentForm): LiveData<FormJsonInflater> {
        reactIfPresent(readyState, reactAction = BlobsSupplier(this, form))

        return readyState
    }

    fun observeFormCache(form: DocumentForm, formGroup: FormGroup) {
        runIfPresent(formCache) {
            // The version is taken from the current form JSON. Without a valid cache, the form is
            // filled fresh through setFormFromGroup.
            formVersion = garvaVioJson.hashCode()
            loadAddressFromCache(kindId, formVersion, formGroup)
        }
    }

    fun onFormSelected(form: FormGroup) {
        val selectedTags = (combinedTagItems.value ?: emptyList())
            .filter { it.isAttached }
        val blobs = getBlobs().value ?: emptyList()

        // A form with nothing in it, no blobs and no attached user tag deletes its cache instead
        // of saving an empty one.
        if (isFormEmpty(form) && blobs.isEmpty() && selectedTags.none { it.isUserTag }) {
            removeFormCache()
            return
        }

        // prefillable tags are kept only when they come from the passed prefilled tags
        val annotations = selectedTags
            .map { it.tag }
            .filter { tag ->
                !(tag.isCustom && prefilledTags.none { it.tag == tag })
            }

        fillForm(
            form,
            blobs,
            annotations)
    }

    fun saveFormOnFormSave(formGroup: FormGroup, form: DocumentForm) {
        // The form JSON is resolved from the kind id and assigned before fillWithTags, which needs
        // it. The values filled in become the initial snapshot.
        addDisposable(
            Single.fromCallable { getGarvaVioUseCase.resolveKindName(form.kindId) }
                .compose(schedulers.getSingleTransformer())
                .doOnSubscribe(LoadingOnSubscribe(this, false))
                .doFinally(CompletionNotifier(this, false))
                .subscribe({ json ->
                    garvaVioJson = json
                    fillWithTags(formGroup, true)
                }, { Timber.e(it) }))
    }

    fun saveFormSnapshot(form: DocumentForm, formGroup: FormGroup) {
        addDisposable(Single
            .fromCallable(LoadDocsCallable(this, formGroup, form))
            .compose(schedulers.getSingleTransformer())
            .subscribe(TagsStateConsumer(this), Consumer { Timber.e(it) }))
    }

    /**
     * A null result means the form builds a new paper, and blob cleanup and remote downloads are
     * skipped.
     */
    protected abstract fun currentPaper(): Paper?

    protected abstract fun onSaveSuccess(paper: Paper, tags: List<Tag>)

    /**
     * Called by persistPaper. The Completable's completion leads to onPaperSaved.
     */
    protected abstract fun savePaper(paper: Paper, tags: List<Tag>): Completable

    /**
     * Called at the end of onInitialize. Its addVisible and draft flags decide sync observing and
     * the exit checks.
     */
    protected abstract fun createState(args: Bundle): FormScreenState

    /**
     * Deletes the paper after the user confirmed the delete dialog
     */
    abstract fun onDeleteConfirmed()

    protected abstract fun createExitDialog(): DialogConfig

    protected abstract fun createDeleteDialog(): DialogConfig

    /**
     * Called once the form is loaded in edit mode. It may return null.
     */
    protected abstract fun loadPaperAndTags(): Disposable?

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
                                   blobs: List<LocalBlob>,
                                   selectedTags: List<Tag>): Paper {

        val prevPaper = currentPaper()
        // Only user-type tags are written into the form JSON. The full tag list still goes to
        // save.
        val tags = selectedTags.filter {
            it.tagType == USER_TAG_TYPE
        }

        val newJson = garvaVioMapper.buildJson(
                formGroup,
                kindId,
                garvaVioJson,
                prevPaper?.json,
                tags)

        // An existing paper is copied with the new JSON so its identity is kept. Otherwise a new
        // paper is made with docUid and the tab of its kind.
        var paper = prevPaper?.copy(json = newJson)
            ?: Paper(docUid, newJson, kindId, Paper.tabForKind(kindId))
        paper.blobs = blobs.toMutableList()
        updateBlobsList(blobs)

        // In edit mode the paper is marked modified when it differs from the previous one or its
        // blobs differ. Blobs are compared separately, and the copy is given paper's blobs again
        // just as paper got them after being built.
        if (isEdit && prevPaper != null && (prevPaper != paper || prevPaper.blobs != paper.blobs)) {
            val copy = paper.copy(isModified = true)
            copy.blobs = paper.blobs
            paper = copy
        }

        return paper
    }

    /**
     * Deletes blobs of the current paper that are no longer in [blobsList]
     */
    private fun updateBlobsList(
        blobsList: List<LocalBlob>
    ) {
        // Without a current paper nothing is deleted. Otherwise blobs missing from the new list
        // are deleted as soon as the paper is built, not after the save. For example, previous [a,
        // b, c] and new [a, c] deletes b.
        val paper = currentPaper() ?: return
        val removedUids = paper.blobs
            .filter { !blobsList.contains(it) }
            .map { it.uid }

        addDisposable(Single.fromCallable { blobsModel.deleteBlobsByUids(*removedUids.toTypedArray()) }
            .compose(schedulers.getSingleTransformer())
            .doOnSubscribe(LoadingOnSubscribe(this, false))
            .doFinally(CompletionNotifier(this, false))
            .subscribe({ }, { Timber.e(it) }))
    }

    /**
     * Invoked after the paper was saved
     *
     * @param paper      saved paper
     * @param tags       saved tags
     */
    protected open fun onPaperSaved(paper: Paper, tags: List<Tag>) {
        // Imports are reported on every save, before the mode decides what happens next.
        trackAttachments()
        if (isEdit) {
            // RESULT_OK goes back to the caller and the screen closes.
            dispatch(NavigationCommand(resultOnly = true))
        } else {
            onSaveSuccess(paper, tags)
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
        // An unauthorized user's save is parked with its form and replayed by restorePendingSave
        // after sign-in.
        if (!authorizedState.get()) {
            pendingSaveDocument = PendingSave(formGroup, paper, tags)
            navigate(AuthToContinueAddActivity.createIntent())
            return
        }

        setState(UiState.ofLoading(true))
        // The blobs are stored by their own job, which runs alongside the task build and does not
        // gate the save.
        addDisposable(Single.fromCallable { paper.blobs.forEach { blobsModel.storeBlob(it) } }
            .compose(schedulers.getSingleTransformer())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doFinally(CompletionNotifier(this, true))
            .subscribe({ }, { Timber.e(it) }))

        // Disposing the previous build runs its doFinally first, so the field is assigned the new
        // build right after.
        pendingSaveDisposable?.dispose()
        val disposable = buildFormTasks(formGroup, paper.kindId, tags)
            .doFinally { pendingSaveDisposable = null }
            .compose(schedulers.getSingleTransformer())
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
     * Builds the paper of [formGroup] with the current blobs and the selected tags and saves it with
     * them and the custom (person, vehicle...) tags built from the form, which the prefill tasks save
     */
    fun save(formGroup: FormGroup, form: DocumentForm) {
        // Custom tags are passed even when not attached, so their prefill tasks are built. Only
        // user-type tags reach the JSON.
        val tags = (combinedTagItems.value ?: emptyList()).filter { it.isAttached || it.tag.isCustom }.map { it.tag }
        val paper = buildPaperFromForm(formGroup, form.kindId, getBlobs().value ?: emptyList(), tags)
        save(formGroup, paper, tags)
    }

    /**
     * Updates current combined tags list with all the tag lists
     */
    private fun updateTagList() {
        val tags = ArrayList<TagWrapper>()
        categoryTagItems.value?.apply { tags.addAll(this) }
        prefilledTagItems.value?.apply { tags.addAll(this) }
        addedTagItems.value?.apply { tags.addAll(this) }
        otherTagItems.value?.apply { tags.addAll(this) }
        combinedTagItems.value = tags
    }

    /**
     * Selects the tags of [tags] that are already shown and adds the missing ones
     */
    private fun applyPrefillTags(tags: List<Tag>) {
        // Tags are matched by uid among the added items only. A shown but unattached tag is
        // attached, a missing one is appended attached, and an attached one is left alone. For
        // example, items [A off] with tags [A, B] give [A on, B on].
        val items = (addedTagItems.value ?: emptyList()).toMutableList()
        for (tag in tags) {
            val item = items.firstOrNull { it.tag.uid == tag.uid }
            if (item != null) {
                if (!item.isAttached) item.toggleAttached()
            } else {
                items.add(TagWrapper(tag, true))
            }
        }
        // The result becomes the baseline for hasTagChanges.
        lastSelectedTags = items
        addedTagItems.value = items
    }

    /**
     * Downloads the blob of the remote paper or retries processing of a local one
     *
     * @param blob blob to be processed
     */
    fun saveBlobToStorage(blob: LocalBlob) {
        // A blob of a synced paper is downloaded by the paper's remote id. Nothing happens if
        // there is no current paper or no paperId. Other states retry the blob on its own.
        if (blob.syncState is BlobSyncStatus.Enabled) {
            currentPaper()?.let { paper
                -> paper.paperId?.let { remoteId
                    -> blobDownloader.download(blob, remoteId, paper.kindId)
                }
            }
        } else {
            blobDownloader.download(blob)
        }
    }

    /**
     * Opens [field] at [position] for editing in a separate screen
     */
    private fun openExpandField(position: Int, field: SmartField<*>) {
        val intent = Intent(context, SmartFieldExpandActivity::class.java)
        // The field and its position go into the intent, and the result comes back with
        // REQUEST_EXPAND.
        val expandIntent = ExpandHelper.upgradeIntentToExpand(intent, field, position)
        expandIntent.putExtra(COUNTRY_DOCUMENT_EXPANDED, form.country)

        navigate(NavigationCommand(
            intent = expandIntent,
            requestCode = REQUEST_EXPAND))
    }

    private fun attachBlobsFromUris(uris: List<String>) {
        setState(UiState.ofLoading(true))
        // Every URI is stored in one callable, so a failure on any of them fails the whole batch,
        // and none of them reach onBlobsAdded.
        addDisposable(Single.fromCallable { uris.map { blobStore.saveFromUri(Uri.parse(it), true) } }
            .compose(schedulers.getSingleTransformer())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doFinally(CompletionNotifier(this, true))
            .subscribe({ onBlobsAdded(it) }, { Timber.e(it) }))
    }

    /**
     * Fetches the form cache
     *
     * @param kindId key of desired cache
     * @param version version of the form
     * @param formGroup form that is filled anew when there is no valid cache
     */
    private fun loadAddressFromCache(kindId: String, version: Int, formGroup: FormGroup) {
        addDisposable(Single.fromCallable { formCacheInteractor.findValidCache(kindId, version, prefilledTags) }
            .compose(schedulers.getSingleTransformer())
            .subscribe({ formCache.value = it }, {
                // A missing cache falls back to filling the form fresh. Other errors are only
                // logged.
                if (it is CacheNotFoundException) setFormFromGroup(formGroup) else Timber.e(it)
            }))
    }

    private fun processLightBlobs(lightBlobs: List<LightBlob>, initial: Boolean = false) {
        val blobs = lightBlobs.map {
            // Cached light blobs carry no sync state, so the blobs rebuilt from them are marked
            // Done.
            LocalBlob(it.uid, docUid,
                size = it.currentSize,
                orientation = it.orientation,
                contentType = it.contentType).apply {
                // Blobs from light blobs are on the device, so they are marked Done.
                syncState = BlobSyncStatus.Done
            }
        }

        // Only the initial load sets the baseline that hasBlobChanges compares against.
        if (initial) {
            currentScans = blobs
        }
        fillFormBlobs(blobs)
    }

    /**
     * Saves the current form state with its blobs and tags to the form cache
     */
    private fun fillForm(formGroup: FormGroup, blobs: List<LocalBlob>, tags: List<Tag>) {
        // Light blobs keep only the uid, size, orientation and content type, and drop the sync
        // state.
        val lightBlobs = blobs.map {
            LightBlob(it.uid,
                it.size,
                orientation = it.orientation,
                contentType = it.contentType)
        }

        // The cache is keyed by kindId and formVersion and holds the raw form bytes with the blobs
        // and tags.
        val cache = FormCacheData.create(kindId, formVersion, formGroup.bytes.byteArray, lightBlobs, tags)
        addDisposable(Single.fromCallable { formCacheInteractor.saveCache(cache) }
            .compose(schedulers.getSingleTransformer())
            .doOnSubscribe(LoadingOnSubscribe(this, false))
            .doFinally(CompletionNotifier(this, false))
            .subscribe({ }, { Timber.e(it) }))
    }

    companion object {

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
         * Field key that isFormEmpty ignores.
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
         * Request codes that onResult and openExpandField must share with the screens they open.
         */
        private const val REQUEST_EXPAND = 100
        private const val REQUEST_REMOVE_FILE = 120
        private const val COUNTRY_DOCUMENT_EXPANDED = "country_document_expanded"

        private const val USER_TAG_TYPE = "user"
        private const val PERSON_TAG_TYPE = "person"
        private const val NEW_PERSON_TYPE = "new"
        /**
         * The only kind for which prefillInnIfWizard runs.
         */
        private const val KIND_INN = "RusINN"
        /**
         * Content type used for every file stored by addScan.
         */
        private const val SCAN_CONTENT_TYPE = "image/jpeg"
    }

}
