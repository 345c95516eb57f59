/*
 * Loads the documents of one group and publishes them as PaperItems. It also tracks the selected
 * country for the add action and forwards results. onInitialize needs the group id in its bundle.
 * Loading and country updates are RxJava subscriptions, each registered through addDisposable.
 */
package me.gardavia.screens.main.tabs.documents.category

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import me.gardavia.core.PaperSource
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentCountry
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddDocumentActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import timber.log.Timber

class CategoryDocumentsViewModel(
    private val documentsInteractor: DocumentListInteractor,
    private val configInteractor: ConfigFacade
) : BaseViewModel() {

    val documents = MutableLiveData<List<PaperItem>>()
    /**
     * Stays null until observeCountry emits.
     */
    private val selectedPaper = MutableLiveData<DocumentCountry>()

    fun onDocumentClicked(document: PaperSource) {
        dispatch(ShowDocumentActivity.newScreen(document.paper.uid))
    }

    fun onAddClicked() {
        // A click made before any country has arrived is silently dropped.
        selectedPaper.value?.let { country ->
            dispatch(AddDocumentActivity.createIntent(country, false))
        }
    }

    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)

        val categoryId = bundle?.getString(PARAM_GROUP_ID)
        // Throws IllegalStateException when the bundle or the id is missing.
        checkNotNull(categoryId) { "Arguments for CategoryDocumentsActivity must not be null" }

        // A category left without documents closes itself.
        loadDocuments(categoryId, true)

        addDisposable(configInteractor.observeCountry()
                .compose(schedulers.getObservableTransformer())
                .subscribe({ selectedPaper.value = it }, { Timber.e(it) }))
    }

    override fun onResult(requestCode: Int, bundle: Bundle?) {
        super.onResult(requestCode, bundle)
        if (requestCode == REQ_SHOW_CATEGORY) {
            // Forwards the returned bundle as a result-only navigation command.
            dispatch(NavigationCommand(extras = bundle, resultOnly = true))
        }
    }

    private fun loadDocuments(categoryId: String, showLoading: Boolean) {
        setState(UiState.ofLoading(true))

        addDisposable(documentsInteractor.observeDocumentsByGroup(categoryId)
                .compose(schedulers.getFlowableTransformer())
                .subscribe({
                    documents.value = it.map { source -> PaperItem(source) }
                    setState(UiState.ofSuccess(it.isEmpty()))
                    // Each emission is checked: if deleting the last document produces an empty
                    // list, the screen finishes.
                    if (it.isEmpty() && showLoading) {
                        finish()
                    }
                }, {
                    setState(UiState.ofMessage(it.message))
                    Timber.e(it)
                }, {
                    // On completion the screen finishes only if an empty list was actually
                    // received; if nothing was emitted the value stays null and the screen stays
                    // open.
                    if (showLoading && documents.value?.isEmpty() == true) {
                        finish()
                    }
                }))
    }

    companion object {
        /**
         * Must match the key CategoryDocumentsActivity.createArgs writes.
         */
        private const val PARAM_GROUP_ID = "me.gardavia.extra.GROUP_ID"
        private const val REQ_SHOW_CATEGORY = 104
    }
}
