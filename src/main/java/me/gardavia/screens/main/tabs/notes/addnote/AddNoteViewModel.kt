package me.gardavia.screens.main.tabs.notes.addnote

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.gardavia.Credentials
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.injection.download.Note
import me.gardavia.injection.download.NotesInteractor
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.model.ConfigFacade
import me.gardavia.model.FormConfig
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.vm.addphoto.AddPhotoViewModel
import me.gardavia.screens.main.tabs.common.BlobsListState
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import me.gardavia.widget.CounterKind
import me.gardavia.widget.WidgetPresenter

/**
 * Creates a note or edits the one named by NOTE_ID_ARG. The note on screen is kept in noteData;
 * the typed title and body are kept apart from it, so that showing the note again does not echo
 * back into the inputs.
 */
class AddNoteViewModel(
        internal val configInteractor: ConfigFacade,
        internal val notesInteractor: NotesInteractor,
        private val resourceManager: ResourceManager,
        internal val analytics: AnalyticsTracker,
        private val blobDownloader: BlobDownloader,
        internal val widgetInteractor: WidgetPresenter,
        internal val blobStore: BlobRepository,
        quotaInteractor: DocumentsLimitChecker,
        intentFactory: StoreIntentFactory,
        private val rxPreferencesFactory: RxPreferencesHolder,
        globalState: Credentials
) : AddPhotoViewModel(blobStore, analytics, intentFactory, quotaInteractor, globalState) {

    internal val noteData = MutableLiveData<NoteData>()
    internal val isCreateOf = MutableLiveData<Boolean>()
    internal val closeEvent = MutableLiveData<Any>()
    internal val photoEvent = MutableLiveData<LocalBlob>()
    private val hideKeyboardEvent = MutableLiveData<Boolean>()
    private val shareEvent = MutableLiveData<Note>()
    private val deleteDialogEvent = MutableLiveData<Boolean>()
    private val actionState = MutableLiveData<ActionState>()
    private val inputState = MutableLiveData<NoteInputState>()
    private val refreshTrigger = MutableLiveData<Any>()

    /**
     * Set after every successful save; the anonymous-note dialog clears it.
     */
    internal var shouldCleanDb = false

    /**
     * The display counter of an opened note is raised once per screen.
     */
    internal var hasPendingWork = false

    private var name: String? = null
    private var content: String? = null
    private var limits: FormConfig.NotesLimits? = null

    /**
     * Emits true when the keyboard is to be hidden.
     */
    val isCreateLive: LiveData<Boolean>
        get() = hideKeyboardEvent
    val noteDataLive: LiveData<NoteData>
        get() = noteData
    val photoEventLive: LiveData<LocalBlob>
        get() = photoEvent
    val buttonState: LiveData<ActionState>
        get() = actionState
    val note: LiveData<Note>
        get() = shareEvent
    val closeEventLive: LiveData<Any>
        get() = closeEvent
    val hasPhotos: LiveData<Boolean>
        get() = deleteDialogEvent
    val lengthState: LiveData<NoteInputState>
        get() = inputState
    val refreshEvent: LiveData<Any>
        get() = refreshTrigger
    val photosLive: LiveData<BlobsListState>
        get() = observeBlobs()

    val isAuthenticated: Boolean
        get() = rxPreferencesFactory.authorizedZonePreference.get()

    override fun getPaperBlobsSource(): LiveData<List<LocalBlob>> =
            Transformations.map(noteData) { it?.let(PapersSelector) }

    override fun getPaperIdSource(): LiveData<String> =
            Transformations.map(noteData) { it?.let(PaperTitleMapper) }

    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        addDisposable(Single.fromCallable(LoadNoteLimitsCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoteLimitsConsumer(this), LogErrorConsumer<Any>()))
        addDisposable(blobDownloader.observeSyncRecords()
                .filter(HasNoteDataFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .map(UpdatePaperMapper(this))
                .filter(NonUnitFilter)
                .subscribe(BlobLiveDataSetter(this), IgnoreErrorConsumer))
        // Returning to the screen keeps the note already shown.
        reactIfPresent(noteData) { loadNote(savedInstanceState) }
    }

    private fun loadNote(arguments: Bundle?) = arguments?.getString("NOTE_ID_ARG").let { uid ->
        if (uid != null) {
            isCreateOf.value = false
            notesInteractor.getNote(uid)
                    .toFlowable()
                    .map(NoteItemMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowLoadingConsumer(this))
                    .subscribe(NoteSavedConsumer(this), ErrorMessageConsumer(this))
        } else {
            isCreateOf.value = true
            mergeNoteDataOf(NoteData.from(Note.createEmpty()))
            refreshButtonState()
            // A note made from shared files starts with them attached.
            Flowable.fromCallable(BlobSaveTask(this, arguments?.getStringArrayList("extra_attachments_uris").orEmpty()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowLoadingConsumer(this))
                    .doFinally(HideLoadingRunnable(this))
                    .subscribe(ListUpdateConsumer(this), SaveBlobErrorConsumer(this))
        }
    }

    /**
     * The first note shown also fills the inputs; later ones keep what was typed.
     */
    internal fun mergeNoteDataOf(data: NoteData) {
        if (noteData.value == null) {
            name = data.title
            content = data.body
            noteData.value = data
        } else {
            noteData.value = data.copy(title = name, body = content)
        }
    }

    internal fun refreshButtonState() {
        actionState.value = ActionState(canDiscard = isCreateOf.value == false, isEmpty = currentNote()?.isEmpty() != false)
    }

    internal fun performPaperAction(paper: Paper, kind: CounterKind) {
        addDisposable(Completable.fromCallable(NoteUpdateCallable(this, paper, kind))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HideLoadingRunnable(this), LoggingErrorConsumer()))
    }

    fun updateName(name: String) {
        this.name = name
        refreshButtonState()
    }

    fun updateContent(content: String) {
        this.content = content
        publishInputState()
        refreshButtonState()
    }

    internal fun setNoteLimits(limits: FormConfig.NotesLimits) {
        this.limits = limits
        publishInputState()
    }

    /**
     * A limit the config leaves at 0 means no limit.
     */
    private fun publishInputState() {
        val limits = limits ?: return
        val length = content?.length ?: 0
        val maxLength = if (limits.maxLength > 0) limits.maxLength else -1
        inputState.value = NoteInputState(
                maxLength = limits.maxLength,
                isLimitHintVisible = maxLength != -1 && length >= limits.showLengthHintLimit,
                limitHint = resourceManager.getFormattedString(R.string.note_length_hint, length, limits.maxLength),
                bodyLengthLimit = maxLength)
    }

    /**
     * Cuts the body to the length limit and shows the note again.
     */
    fun truncateToLimit() {
        val data = noteData.value ?: return
        val maxLength = limits?.maxLength?.takeIf { it > 0 } ?: return
        content = content?.take(maxLength)
        noteData.value = data.copy(title = name, body = content)
    }

    public override fun onBlobsAdded(blobs: List<BlobMetaInfo>) {
        val data = noteData.value ?: return
        noteData.value = data.copy(title = name, body = content, blobs = data.blobs + blobs.map { it.toPaper(data.paper.uid) })
        refreshButtonState()
    }

    /**
     * Saves the note when it has a title, a body or a file; an empty new note is dropped and an
     * emptied one is discarded. explicit marks a save the user asked for, closeAfter closes the
     * screen after it.
     */
    fun saveOrNavigate(showPhotoPicker: Boolean, hideKeyboard: Boolean, isSaving: Boolean) {
        if (hideKeyboard) {
            hideKeyboardEvent.value = true
            hideKeyboardEvent.value = null
        }
        val note = currentNote() ?: return
        // Outside the authorized zone the paper store is closed: a save the user asked for leads
        // to sign-in first, the auto-save does nothing.
        if (!isAuthenticated) {
            if (showPhotoPicker || isSaving) {
                onBackRequested()
            }
            return
        }
        val isNewNote = isCreateOf.value == true
        if (note.isEmpty()) {
            if (!isNewNote) {
                cancel()
            } else if (showPhotoPicker || isSaving) {
                closeEvent.value = note
                closeEvent.postValue(null)
            }
            return
        }
        // Not added to the disposables: the auto-save of onStop must outlive the stop.
        save(note).subscribe(OnSaveCompleteRunnable(this, isNewNote && showPhotoPicker, note, isSaving), ShowErrorConsumer(this))
    }

    /**
     * Saves the note on screen. The editor's copy first takes what the store holds for it, merged as every stored note
     * that reaches the editor (mergeNoteDataOf keeps what was typed): a sync may have written the server ids of the
     * note and its photos since the copy was read or made, and a save of the copy would take them off (the next sync
     * then makes the note again). Photos added since stay; a note not stored yet keeps its copy.
     */
    private fun save(note: Note): Completable = notesInteractor.getNote(note.uid)
            .map(NoteItemMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { stored ->
                mergeNoteDataOf(stored.copy(blobs = stored.blobs + note.blobs.filter { it.uid !in stored.blobs.map(LocalBlob::uid) }))
            }
            .ignoreElement()
            .onErrorComplete()
            .andThen(Completable.defer {
                Completable.fromAction(SaveNoteRunnable(this, currentNote() ?: note, isAuthenticated)).subscribeOn(Schedulers.io())
            })
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Back outside the authorized zone: sign in to keep the note, as the other add screens do.
     */
    fun onBackRequested() {
        dispatch(AuthToContinueAddActivity.createIntent())
    }

    /**
     * Share button: the note is saved first, so that the share screen finds it stored.
     */
    fun onActionClick() {
        val note = currentNote() ?: return
        save(note).subscribe({
            isCreateOf.value = false
            shareEvent.value = note.copy(paper = note.toPaper()) // the paper as saved, with the note's photos
            shareEvent.postValue(null)
        }, ShowErrorConsumer(this))
    }

    /**
     * Delete button: asks first, with a message that tells whether files go too.
     */
    fun onSecondActionClick() {
        val note = currentNote() ?: return
        deleteDialogEvent.value = note.blobs.isNotEmpty()
        deleteDialogEvent.value = null
    }

    fun deleteNote() {
        val data = currentData() ?: return
        addDisposable(Single.fromCallable(TrackAndSyncCallable(this, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveCompletedConsumer(this, true), ShowErrorConsumer(this)))
    }

    /**
     * Discards the note with its files and closes the screen.
     */
    fun cancel() {
        val note = currentNote() ?: return
        Single.fromCallable(NoteSaveCallable(this, note, isAuthenticated))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InvokeActionConsumer(ResetPresenterAction(this)), ShowErrorConsumer(this))
        noteData.value = null
    }

    fun onPrimaryActionClicked() {
        currentNote()?.let { performPaperAction(it.paper, CounterKind.Share) }
    }

    fun onSecondaryActionClicked() {
        currentNote()?.let { performPaperAction(it.paper, CounterKind.Copy) }
    }

    fun dispatchSelected(blob: LocalBlob) {
        val data = noteData.value ?: return
        dispatch(FullscreenImageActivity.createCommand(data.paper.uid, data.blobs, blob.uid, 0, false))
    }

    fun dispatchTapped(blob: LocalBlob) {
        blobDownloader.download(blob)
    }

    internal fun trackAttachments() {
        currentNote()?.let { analytics.tracker.trackPickerPhotosAdded(0, it.blobs.size) }
    }

    internal fun onError(error: Throwable) {
        setState(me.gardavia.screens.common.UiState.ofError(error))
    }

    private fun currentData(): NoteData? = noteData.value?.copy(title = name, body = content)

    private fun currentNote(): Note? = currentData()?.toNote()

    /**
     * canDiscard: the note is stored and may be deleted; isEmpty: nothing to share or delete.
     */
    class ActionState(val canDiscard: Boolean, private val isEmpty: Boolean) {
        fun isEmpty() = isEmpty
    }

    data class NoteData(
            val uid: String,
            val title: String?,
            val body: String?,
            val blobs: List<LocalBlob>,
            val paper: Paper
    ) {
        fun toNote() = Note(uid = uid, title = title, body = body, blobs = blobs, paper = paper)

        companion object {
            fun from(note: Note) = NoteData(note.uid, note.title, note.body, note.blobs, note.paper)
        }
    }
}
