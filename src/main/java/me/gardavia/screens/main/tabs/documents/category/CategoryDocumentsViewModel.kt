package me.gardavia.screens.main.tabs.documents.category

import android.os.Bundle
import androidx.lifecycle.v
import e.b.c.a_2
import e.b.c.f_2
import me.gardavia.domain.PaperEntity
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentCountry
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddDocumentActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import o.a.b_2

class CategoryDocumentsViewModel(
    private val documentsInteractor: DocumentListInteractor,
    private val configInteractor: ConfigFacade
) : BaseViewModel() {

    val documents = v<List<PaperItem>>()
    /**
     * Holds the latest country from the config, which is needed to start adding a document.
     */
    private val selectedPaper = v<DocumentCountry>()

    fun onDocumentClicked(document: PaperEntity) {
        dispatch(ShowDocumentActivity.newScreen(document.paper.documentName))
    }

    fun onAddClicked() {
        // Tapping Add does nothing until a country has been received.
        selectedPaper.a()?.let { country ->
            dispatch(AddDocumentActivity.createIntent(country, false))
        }
    }

    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)

        val categoryId = bundle?.getString(PARAM_GROUP_ID)
        // A missing group id is a programming error, so this fails fast. The key matches the one
        // written by CategoryDocumentsActivity.createArgs.
        checkNotNull(categoryId) { "Arguments for CategoryDocumentsActivity must not be null" }

        loadDocuments(categoryId, !hasError() || isLoading())

        addDisposable(configInteractor.observeCountry()
                .e()
                .a(getSuccess().e())
                .a(f_2(selectedPaper::b), f_2<Throwable> { b_2.a(it) }))
    }

    override fun onResult(requestCode: Int, bundle: Bundle?) {
        super.onResult(requestCode, bundle)
        if (requestCode == REQ_SHOW_CATEGORY) {
            // Results for this request are passed straight back to the caller as a result-only
            // navigation.
            dispatch(NavigationCommand(bundle = bundle, resultOnly = true))
        }
    }

    private fun loadDocuments(categoryId: String, showLoading: Boolean) {
        // The loading state is set before subscribing, so it stays visible until the first list or
        // error arrives.
        setState(UiState.ofLoading(enable = true))

        addDisposable(documentsInteractor.observeDocumentsByGroup(categoryId)
                .a(getSuccess().b())
                .a(f_2 {
                    // Every emission replaces the whole list.
                    documents.b(it.map { source -> PaperItem(source) })
                    // The success state also records whether the category has no documents.
                    setState(UiState.ofSuccess(it.isEmpty()))
                    if (it.isEmpty() && showLoading) {
                        getError()
                    }
                },
                        f_2 {
                            // On error the message becomes the screen state, and the previously
                            // emitted list is kept.
                            setState(UiState.ofMessage(it.message))
                            b_2.b(it)
                        },
                        a_2 {
                            if (showLoading && documents.a()?.isEmpty() == true) {
                                getError()
                            }
                        }
                ))
    }

    companion object {
        /**
         * Must match the key written by CategoryDocumentsActivity.createArgs.
         */
        private const val PARAM_GROUP_ID = "me.gardavia.extra.GROUP_ID"
        /**
         * Must match the request code used in CategoryDocumentsActivity.createArgs.
         */
        private const val REQ_SHOW_CATEGORY = 104
    }
}
