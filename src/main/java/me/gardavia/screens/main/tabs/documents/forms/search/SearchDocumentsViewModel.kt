/*
 * Loads every document form once and keeps the list in allForms, which is saved to and restored
 * from the state Bundle. Each search filters that list locally with SearchFilter and publishes the
 * matches through searchResults, which the activity observes. The load has to finish before
 * search() can produce anything. Opening a form dispatches a navigation command, and a result for
 * request 104 is passed on as a result-only command.
 */
package me.gardavia.screens.main.tabs.documents.forms.search

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.model.DocumentForm
import me.gardavia.papers.SearchFilter
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import timber.log.Timber

class SearchDocumentsViewModel(private val formsInteractor: DocumentTypesInteractor,
                               private val searchFormsUseCase: SearchFilter) : BaseViewModel() {

    companion object {
        private const val STATE_ALL_FORMS = "STATE_ALL_FORMS"
    }

    private var allForms: List<DocumentForm>? = null
    private val searchResults = MutableLiveData<List<DocumentForm>>()

    fun getSearchResults(): LiveData<List<DocumentForm>> = searchResults

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        allForms = savedInstanceState.getParcelableArrayList(STATE_ALL_FORMS)
    }

    override fun onSaveState(outState: Bundle?) {
        super.onSaveState(outState)
        // putParcelableArrayList needs an ArrayList, so the list is copied first; nothing is saved
        // while allForms is still null.
        allForms?.let { outState?.putParcelableArrayList(STATE_ALL_FORMS, ArrayList(it)) }
    }

    override fun onInitialize(initialArgs: Bundle?) {
        super.onInitialize(initialArgs)
        // Loads every form; search() filters this list locally.
        runIfPresent(searchResults) {
            setState(UiState.ofLoading(true))
            // On success the list is only stored in allForms and nothing is published to
            // searchResults until a query arrives. A failure is only logged.
            addDisposable(Single.fromCallable { formsInteractor.kinds }
                    .compose(schedulers.getSingleTransformer())
                    .doOnEvent(ErrorNotifier(this, true))
                    .doFinally(CompletionNotifier(this, true))
                    .subscribe({ allForms = it }, { Timber.e(it) }))
        }
    }

    fun search(query: String) {
        // Blank queries are dropped. A query that arrives while allForms is still null, because
        // the load is pending or has failed, publishes nothing and is not run again when the load
        // completes.
        if (query.isBlank()) return
        allForms?.let {
            searchResults.value = searchFormsUseCase.filter(it, query)
        }
    }

    fun openDocument(document: DocumentForm) = dispatch(ModifyPaperActivity.createScreen(document, screenSource = ScreenMode.ALL))


    override fun onResult(requestCode: Int, bundle: Bundle?) {
        super.onResult(requestCode, bundle)
        // SearchDocumentsActivity.launch uses this same request code.
        if (requestCode == 104) {
            dispatch(NavigationCommand(resultOnly = true, extras = bundle))
        }
    }
}
