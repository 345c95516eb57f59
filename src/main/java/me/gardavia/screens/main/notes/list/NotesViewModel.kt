package me.gardavia.screens.main.notes.list

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.injection.download.Note
import me.gardavia.injection.download.NotesInteractor
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.FlatPaperFinder
import me.gardavia.screens.main.PaperListViewModel
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import me.gardavia.screens.search.AllDocumentsSearchActivity
import timber.log.Timber

class NotesViewModel(notesInteractor: NotesInteractor,
                     private val analytics: AnalyticsTracker,
                     rxPreferencesFactory: RxPreferencesHolder) : PaperListViewModel<Note>(rxPreferencesFactory) {

    private val notesInteractor = notesInteractor
    /**
     * Declared before init, because initializers and init blocks run in source order and init
     * reads this field.
     */
    private val notesLiveData = MutableLiveData<List<Note>>()


    init {
        // Each list published to notesLiveData reports its size to analytics; the second function
        // reduces the list to its uid values.
        observeWhile(notesLiveData,
                { notes: List<Note> -> analytics.tracker.trackNotesShown(notes.size) },
                { notes: List<Note> -> notes.map { it.uid } })
    }

    private val notesSource = FlatPaperFinder(notesLiveData)

    private fun loadNotes(): Disposable = notesInteractor.getNotes()
            .compose(schedulers.forStream())
            .subscribe({ notes ->
                notesLiveData.postValue(notes)
                // The flag passed to ofSuccess is true when the list is empty.
                setState(UiState.ofSuccess(notes.isEmpty()))
            }) { throwable ->
                Timber.e(throwable)
                setState(UiState.ofMessage(throwable.message))
            }
            .let {
                // Kept both for disposal with the view model and as the sync subscription.
                addDisposable(it)
                subscription = it
                it
            }

    override fun createSyncSubscription(): Disposable = loadNotes()

    fun openAddNote() {
        dispatch(AddNoteActivity.forAttachments())
    }

    fun getNotes(): LiveData<List<Note>> = notesLiveData

    fun openDocumentSearch() {
        dispatch(AllDocumentsSearchActivity.createArguments(NotesFragment::class.java))
    }

    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)

        // Empty state
        if (authorizedState.value == false) {
            // Outside the authorized zone (authorizedState false) nothing is fetched; an empty list and
            // the empty loaded state are published instead.
            notesLiveData.postValue(emptyList())
            setState(UiState.ofSuccess(true))
        } else {
            loadNotes()
        }
    }

    override val paperController get() = notesSource


    fun openNote(note: Note) {
        dispatch(AddNoteActivity.forNote(note.uid))
    }

    fun openNoteById(noteId: String) {

        // Returns when no list has been published yet or the note is no longer in it.
        val note = notesLiveData.value?.firstOrNull { it.uid == noteId } ?: return

        // Records a long-tap deletion and calls updateNoteState with true on the task scheduler;
        // the error handler only logs the throwable twice.
        val disposable = Single
                .fromCallable {
                    analytics.tracker.trackNoteDeleted(note.uid, "longtap")
                    notesInteractor.updateNoteState(note, true)
                }
                .compose(schedulers.forTask())
                .doOnEvent(ErrorNotifier(this, false))
                .doOnDispose(CompletionNotifier(this, false))
                .subscribe({}, { throwable ->
                    Timber.e(throwable)
                    Timber.d(throwable)
                })

        addDisposable(disposable)
    }

}
