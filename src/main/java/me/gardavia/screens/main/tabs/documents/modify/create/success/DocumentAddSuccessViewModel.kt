/*
 * Drives the post-add screen. onInitialize must run first to read the document id and analytics
 * type; it then loads related suggestions as FormAction items and publishes them through
 * suggestions. An empty result skips the list and goes straight to the document screen. Clicks
 * either open an existing document or open the modify screen for a new form, first calling
 * requestInn for one form kind. Shown lists and ready or add answers are reported to analytics
 * with per-form labels.
 */
package me.gardavia.screens.main.tabs.documents.modify.create.success

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import timber.log.Timber
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.documents.InnAutoFiller
import me.gardavia.formstate.FormAction
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.DocumentScreenFactory
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity

class DocumentAddSuccessViewModel(
    private val documentsInteractor: DocumentListInteractor,
    private val analytics: AnalyticsTracker,
    private val getInnUseCase: InnAutoFiller
) : BaseViewModel() {

    private val suggestionsData = MutableLiveData<List<FormAction>>()

    val suggestions: LiveData<List<FormAction>> get() = suggestionsData

    private var docId: String = ""
    private var analyticDocType = ""

    override fun onInitialize(arguments: Bundle?) {
        // Arguments are required. A null bundle throws before super is called, a missing doc id
        // fails on the non-null assertion below, and a missing type becomes empty.
        if (arguments == null) throw IllegalStateException("Must pass documentId")
        super.onInitialize(arguments)
        docId = arguments.getString(EXTRA_DOC_ID)!!
        analyticDocType = arguments.getString(EXTRA_DOC_TYPE).orEmpty()
        loadSuggestions(docId)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        docId = savedInstanceState.getString(EXTRA_DOC_ID)!!
    }

    /**
     * Only docId is written to and read back from saved state.
     */
    override fun onSaveState(arguments: Bundle?) {
        super.onSaveState(arguments)
        arguments?.putString(EXTRA_DOC_ID, docId)
    }

    /**
     * For request code 104, the returned bundle is passed on as a result-only navigation command.
     * Other codes are left to the base class.
     */
    override fun onResult(requestCode: Int, result: Bundle?) {
        super.onResult(requestCode, result)
        if (requestCode == 104) {
            dispatch(
                NavigationCommand(
                    extras = result,
                    resultOnly = true
                )
            )
        }
    }

    private fun openDocumentScreen() {
        dispatch(DocumentScreenFactory.createDestination(docId))
    }

    /**
     * Navigates first, then reports the answer "nope" with labels for the current list. Before any
     * list arrives the value is null, so the label array is empty.
     */
    fun onReadyClick() {
        openDocumentScreen()
        analytics.tracker.trackCrossAddAnswer(
            "nope",
            AnalyticsLabels.docTypeOrOther(analyticDocType),
            documentLabels(suggestionsData.value)
        )
    }

    /**
     * Performs the same navigation as openSuggestion, then reports the answer "add" with labels
     * for the whole shown list, not only the chosen item.
     */
    fun addSuggestion(suggestion: FormAction) {
        openSuggestion(suggestion)
        analytics.tracker.trackCrossAddAnswer(
            "add",
            AnalyticsLabels.docTypeOrOther(analyticDocType),
            documentLabels(suggestionsData.value)
        )
    }

    /**
     * A suggestion that is neither subtype matches no branch, and nothing is dispatched.
     */
    fun openSuggestion(suggestion: FormAction) {
        when (suggestion) {
            is FormAction.UploadTarget -> {
                dispatch(ShowDocumentActivity.newScreen(suggestion.documentUid))
            }
            is FormAction.NewFormWithTags -> {
                // Only forms whose kindId equals this string get the requestInn call. It runs
                // through fromCallable on the schedulers' transformer, and its result is
                // discarded.
                if (suggestion.form.kindId == "RusINN") {
                    setState(UiState.ofLoading(true))
                    // The form is opened whether the INN request succeeds or fails
                    addDisposable(Single
                        .fromCallable { getInnUseCase.requestInn() }
                        .compose(schedulers.getSingleTransformer())
                        .doOnEvent(ErrorNotifier(this, true))
                        .doFinally(CompletionNotifier(this, true))
                        .subscribe({
                            openModifyScreen(suggestion)
                        }, {
                            Timber.e(it)
                            openModifyScreen(suggestion)
                        })
                    )
                } else {
                    openModifyScreen(suggestion)
                }
            }
        }
    }

    private fun openModifyScreen(suggestion: FormAction.NewFormWithTags) {
        dispatch(
            ModifyPaperActivity.createScreen(
                suggestion.form,
                prefilledTags = suggestion.prefilledTags,
                screenSource = ScreenMode.WIZARD
            )
        )
    }

    /**
     * On a non-empty list, the loading flag is cleared before publishing and tracking. On error,
     * the list stays unset and only the log and the flag change.
     */
    private fun loadSuggestions(docId: String) {
        reactIfPresent(suggestionsData) {
            setState(UiState.ofLoading(true))
            documentsInteractor.observeRelatedDocuments(docId)
                .compose(schedulers.getSingleTransformer())
                .subscribe({ it ->
                    if (it.isEmpty()) {
                        // With no suggestions, the list screen is skipped and the document screen
                        // is opened instead.
                        openDocumentScreen()
                    } else {
                        setState(UiState.ofLoading(false))
                        suggestionsData.value = it
                        trackShown(it)
                    }
                }, {
                    Timber.e(it)
                    setState(UiState.ofLoading(false))
                })
        }
    }

    private fun trackShown(suggestions: List<FormAction>) {
        analytics.tracker.trackCrossAddShown(
            AnalyticsLabels.docTypeOrOther(analyticDocType),
            documentLabels(suggestions))
    }

    /**
     * Only NewFormWithTags items produce labels, and null produces an empty array. For example,
     * [UploadTarget, new form A, new form B] yields two labels: docTypeOrOther of A's
     * analyticsType, then of B's.
     */
    private fun documentLabels(suggestions: List<FormAction>?): Array<String> {
        return (suggestions ?: listOf())
            .mapNotNull { it as? FormAction.NewFormWithTags }
            .map { AnalyticsLabels.docTypeOrOther(it.form.analyticsType) }
            .toTypedArray()
    }

    companion object {
        const val EXTRA_DOC_ID = "me.gardavia.extra.DOC_ID"
        const val EXTRA_DOC_TYPE = "me.gardavia.extra.DOC_TYPE"
    }
}
