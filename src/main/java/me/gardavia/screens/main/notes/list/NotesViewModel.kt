package me.gardavia.screens.main.notes.list

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.v
import e.b.b.c_2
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
import o.a.b_2

class NotesViewModel(notesInteractor: NotesInteractor,
                     private val analytics: AnalyticsTracker,
                     rxPreferencesFactory: RxPreferencesHolder) : PaperListViewModel<Note>(rxPreferencesFactory) {

    private val notesInteractor = notesInteractor
    /**
     * Declared before init, because initializers and init blocks run in source order and init
     * reads this field.
     */
    private val notesLiveData = v<List<Note>>()


    init {
        // Each list published to notesLiveData reports its size to analytics; the second function
        // reduces the list to its uid3 values.
        observeWhile(notesLiveData,
                { notes: List<Note> -> analytics.tracker.trackNotesShown(notes.size) },
                { notes: List<Note> -> notes.map { it.uid3 } })
    }

    private val notesSource = FlatPaperFinder(notesLiveData)

    private fun loadNotes(): c_2 = notesInteractor.getAllNotes()
            .a(schedulers.forStream())
            .a({ notes ->
                notesLiveData.b(notes)
                // The flag passed to loaded is true when the list is empty.
                setState(UiState.loaded(notes.isEmpty()))
            }) { throwable ->
                b_2.b(throwable)
                setState(UiState.error(throwable.message))
            }
            .let {
                // Kept both for disposal with the view model and as loadDisposable.
                addDisposable(it)
                loadDisposable = it
                it
            }

    override fun createLoadSubscription(): c_2 = loadNotes()

    fun openAddNote() {
        dispatch(AddNoteActivity.forAttachments())
    }

    fun getNotes(): LiveData<List<Note>> = notesLiveData

    fun openDocumentSearch() {
        dispatch(AllDocumentsSearchActivity.newIntent(NotesFragment::class.java))
    }

    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)

        // Empty state
        if (busyState.get() == false) {
            // When busyState is false nothing is fetched; an empty list and the empty loaded state
            // are published instead.
            notesLiveData.b(emptyList())
            setState(UiState.loaded(true))
        } else {
            loadNotes()
        }
    }

    override fun getPaperController() = notesSource


    fun openNote(note: Note) {
        dispatch(AddNoteActivity.forNote(note.uid))
    }

    fun openNoteById(noteId: String) {

        // Returns when no list has been published yet.
        val note = notesLiveData.a()?.first { it.uid3 == noteId } ?: return

        // Records a long-tap deletion and calls updateNoteState with true on the task scheduler;
        // the error handler only logs the throwable twice.
        val disposable = e.b.v
                .c {
                    analytics.tracker.trackNoteDeleted(note.uid3, "longtap")
                    notesInteractor.updateNoteState(note, true)
                }
                .a(schedulers.forTask())
                .a(ErrorNotifier(this, false))
                .b(CompletionNotifier(this, false))
                .a({}, { throwable ->
                    b_2.b(throwable)
                    b_2.a(throwable)
                })

        addDisposable(disposable)
    }

}
