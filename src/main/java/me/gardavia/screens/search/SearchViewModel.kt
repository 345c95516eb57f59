/*
 * Backs a search screen that shows the stored search queries when the typed text is blank and live
 * results otherwise, publishing either one through results as a SearchResultAndMode. onInitialize
 * starts observing the history into lastResult, and search sends non-blank text to runSearch,
 * where each new subscription replaces the one before it. Opening any result logs an analytics
 * tap, stores the current query unless it is already in the history, and dispatches that item's
 * screen. A return from the card or account screen asks the review policy for an answer and posts
 * it to modeState.
 */
package me.gardavia.screens.search

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.Consumer
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.history.SearchHistoryRepository
import me.gardavia.core.PaperSource
import me.gardavia.accounts.Account
import me.gardavia.bankcard.BankCard
import me.gardavia.documents.Document
import me.gardavia.injection.download.Note
import me.gardavia.core.review.ReviewPromptPolicy
import me.gardavia.papers.PapersInteractor
import me.gardavia.papers.PapersCategory
import me.gardavia.papers.SearchQuery
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import timber.log.Timber

class SearchViewModel(
    private val rateInteractor: ReviewPromptPolicy,
    private val searchHistoryModel: SearchHistoryRepository,
    private val searchDocumentsInteractor: PapersInteractor,
    private val analytics: AnalyticsTracker
) :
    BaseViewModel() {

    /**
     * Each value carries a flag that tells a history snapshot (true) from live search results
     * (false).
     */
    private val resultsLiveData = MutableLiveData<SearchResultAndMode>()
    /**
     * Holds the Boolean that the review policy returns in onResult.
     */
    private val modeLiveData = MutableLiveData<Boolean>()

    /**
     * Set only by runSearch; the history save and both analytics calls read it.
     */
    private var query = ""
    /**
     * Only the history observer writes this, so it always holds the latest stored queries and
     * never search results.
     */
    private var lastResult: SearchResult? = null
    private var searchDisposable = SerialDisposable()

    val results: LiveData<SearchResultAndMode>
        get() = resultsLiveData
    val modeState: LiveData<Boolean>
        get() = modeLiveData
    var mode: PapersCategory.Type = PapersCategory.Type.DOCS

    private fun loadSearchHistory(): Disposable =
        searchHistoryModel.observeQueries()
            .observeOn(schedulers().main)
            .doOnSubscribe { setState(UiState.ofLoading(true)) }
            .subscribe(
                { results ->
                    setState(UiState.ofLoading(false))
                    lastResult = SearchResult(results = results)
                    // A history update replaces the screen only when nothing is shown yet or
                    // history is already shown, so it never overwrites live results on screen.
                    if (resultsLiveData.value == null || resultsLiveData.value?.isHistoryMode == true) {
                        publishCachedResults()
                    }
                },
                {
                    setState(UiState.ofMessage(it.message))
                    Timber.e(it)
                }
            ).also { addDisposable(it) }

    private fun addQueryToHistory() {
        // The history only holds search queries, so a query already stored is not saved again
        val queries = lastResult?.results?.map { (it as SearchQuery).value } ?: emptyList()
        // When no history has arrived yet, lastResult is null, the list is empty, and so the query
        // is always saved.
        if (queries.contains(query)) return

        setState(UiState.ofLoading(true))
        // The result of the save is ignored; only a failure is logged.
        Single.fromCallable {
            searchHistoryModel.addQuery(SearchQuery(query))
        }
            .compose(schedulers().applySingleSchedulers())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doFinally(CompletionNotifier(this, true))
            .subscribe(
                Consumer {
                    // do nothing
                },
                Consumer { Timber.e(it) }
            )
            .also { addDisposable(it) }
    }

    private fun publishCachedResults() {
        // Does nothing until the first history emission has set lastResult.
        lastResult?.let { resultsLiveData.value = SearchResultAndMode(true, it) }
    }

    override fun onInitialize(state: Bundle?) {
        loadSearchHistory()
    }

    fun clearHistory() {
        setState(UiState.ofLoading(true))
        Single.fromCallable { searchHistoryModel.clearQueries() }
            .compose(schedulers().applySingleSchedulers())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doFinally(CompletionNotifier(this, true))
            .subscribe(
                Consumer {
                    // do nothing
                },
                Consumer {
                    Timber.e(it)
                    setState(UiState.ofMessage(it.message))
                }
            )
            .also { addDisposable(it) }
    }

    override fun onResult(requestCode: Int, result: Bundle?) {
        // 101 comes back from the bank card screen, 100 from the account screen
        when (requestCode) {
            // A null bundle gives 0L through the elvis, and a missing key also gives 0 from
            // getLong, so the review check still runs with 0.
            101 -> result?.getLong("me.gardavia.extra.CARD_CREATION_TIME") ?: 0L

            100 -> result?.getLong("me.gardavia.extra.ACCOUNT_CREATION_TIME") ?: 0L

            else -> return
        }.also {
            setState(UiState.ofLoading(true))
            // Inside the lambda, it is the Long from the when; the Boolean answer is what the
            // success consumer posts to modeLiveData.
            Single.fromCallable { rateInteractor.shouldAskForReview(it) }
                .compose(schedulers().applySingleSchedulers())
                .doOnSubscribe(LoadingOnSubscribe(this, true))
                .doFinally(CompletionNotifier(this, true))
                .subscribe(Consumer { modeLiveData.value = it }, Consumer {
                    Timber.e(it)
                }).also { addDisposable(it) }
        }
    }

    fun search(queryText: String) {
        // Text such as "   " counts as blank and brings back the cached history instead of
        // searching.
        if (queryText.isBlank())
            publishCachedResults()
        else {
            runSearch(queryText)
        }
    }

    private fun runSearch(query: String) {
        this.query = query
        // A stop clears the disposables and with them this one, so a search after it takes a new one.
        if (searchDisposable.isDisposed) searchDisposable = SerialDisposable()
        // set disposes the previous search subscription, so a slower earlier search can't replace
        // the results of a newer one.
        addDisposable(searchDisposable)
        searchDisposable.set(
            searchDocumentsInteractor.search(query)
                .observeOn(schedulers().main)
                .subscribe(
                    { searchItems ->
                        resultsLiveData.value = SearchResultAndMode(false, SearchResult(query, searchItems))
                        logSearchStats(query, searchItems)
                    },
                    { error ->
                        setState(UiState.ofMessage(error.message))
                        Timber.e(error)
                    }
                )
        )
    }

    fun openDocument(document: Document) {
        logOpenedItem("doc", document)
        addQueryToHistory()
        // Document opens need no result code, so they never reach onResult.
        dispatch(ShowDocumentActivity.newScreen(document.paper.uid))
    }

    fun openCard(card: BankCard) {
        logOpenedItem("card", card)
        addQueryToHistory()
        // 101 is the code that onResult maps to the card creation time.
        dispatch(BankCardActivity.newScreen(card.uid, 101))
    }

    fun openNote(note: Note) {
        logOpenedItem("note", note)
        addQueryToHistory()
        dispatch(AddNoteActivity.forNote(note.uid))
    }

    fun openAccount(account: Account) {
        logOpenedItem("password", account)
        addQueryToHistory()
        // 100 is the code that onResult maps to the account creation time.
        dispatch(DetailAccountActivity.newScreen(account.paper.uid, 100))
    }

    private fun logOpenedItem(type: String, paperEntity: PaperSource) {
        // Nothing is logged before any results have been published.
        val searchResult = resultsLiveData.value ?: return
        // Items are matched by equality on paperEntity; when none match, openedItem is null and is
        // sent as the text "null".
        val openedItem = searchResult.searchResult.results.firstOrNull {
            it is PaperItem && it.paperEntity == paperEntity
        }
        val categoryName = AnalyticsLabels.sourceName(mode)
        analytics.tracker.trackSearchTap(query, categoryName, type, openedItem.toString())
    }

    private fun logSearchStats(query: String, searchItems: List<Any>) {
        // Items of any other type are not counted, so the total can be smaller than the list:
        // [Document, Document, Note, other] gives 2 docs, 1 note and a total of 3.
        var docs = 0
        var cards = 0
        var notes = 0
        var accounts = 0
        searchItems.forEach {
            when (it) {
                is Document -> docs++
                is BankCard -> cards++
                is Account -> accounts++
                is Note -> notes++
            }
        }
        val categoryName = AnalyticsLabels.sourceName(mode)
        analytics.tracker.trackSearchResult(
            query,
            categoryName,
            docs + cards + notes + accounts,
            docs.toString(),
            notes.toString(),
            cards.toString(),
            accounts.toString()
        )
    }

    /**
     * When isHistoryMode is true, a history update may replace the value on screen; when it is
     * false, history updates leave it alone.
     */
    data class SearchResultAndMode(
        val isHistoryMode: Boolean,
        val searchResult: SearchResult
    )

    /**
     * query stays null for history snapshots and holds the searched text for live results.
     */
    data class SearchResult(
        val query: String? = null,
        val results: List<ListItem>
    )
}
