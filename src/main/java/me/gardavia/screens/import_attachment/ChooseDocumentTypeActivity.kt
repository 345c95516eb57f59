/*
 * Lets the user pick a document form for the imported attachments, with a country button and a
 * search field. Forms and category titles come from the resultsData LiveData of
 * ChooseDocumentViewModel, and a tapped form reaches the view model through
 * DocumentTypeSelectedReference. Setup mirrors ChooseDocumentActivity: layout, toolbar and search
 * callback in onPreCreate, then the list and its observer once the view model is ready. Blob save
 * failures are routed to ImportErrorHandler.
 */
package me.gardavia.screens.import_attachment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_choose_document_type.*
import me.gardavia.R
import me.gardavia.helpers.ImportErrorHandler
import me.gardavia.helpers.loadDrawable
import me.gardavia.ui.decoration.DividerItemDecoration
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.BeforeCategoryTitleAfterFormPredicate
import me.gardavia.screens.common.items.CategoryTitleDelegate
import me.gardavia.screens.common.items.FormDelegate
import me.gardavia.screens.common.country.BaseCountryActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.ui.views.SelectCountryButton
import me.gardavia.ui.views.VKSearchView

class ChooseDocumentTypeActivity : BaseCountryActivity<ChooseDocumentViewModel>() {

    /**
     * Implements the property that BaseCountryActivity declares; the lazy delegate defers creating
     * it until first use.
     */
    override val countryButton: SelectCountryButton by lazy(CountryButtonProvider(this))

    private val searchView: VKSearchView by lazy(TypeSearchViewProvider(this))

    companion object {
        // Stores the same extras as ChooseDocumentActivity.createIntent but leaves finishCurrent
        // at its default.
        fun createIntent(imageUris: List<String>, packageName: String?): NavigationCommand {
            val bundle = Bundle()
            bundle.putStringArrayList("extra_attachments_uris", ArrayList(imageUris))
            bundle.putString("extra_source_package", packageName)
            return NavigationCommand(ChooseDocumentTypeActivity::class.java, bundle)
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider): ChooseDocumentViewModel {
        return vmProvider[ChooseDocumentViewModel::class.java]
    }

    override fun onPreCreate(saveInstanceState: Bundle?) {
        super.onPreCreate(saveInstanceState)

        setContentView(R.layout.activity_choose_document_type)
        setToolbar(R.string.import_new_document_title, R.drawable.ic_back, menuId = R.menu.menu_search)

        searchView.searchQueryCallback = TypeSearchQueryHandler(this)
    }

    override fun onViewModelReady(viewModel: ChooseDocumentViewModel) {
        super.onViewModelReady(viewModel)

        setupList()

        // The form list is fed by the search results; observation is skipped when one is already
        // registered.
        val observable = viewModel.resultsData
        if (!observable.hasObservers()) {
            observable.observe(this, TypeDocumentsObserver(this))
        }
    }

    private fun setupList() {
        val delegatesManager = AdapterDelegatesManager()
        // Only form and category-title delegates are registered, so resultsData is expected to
        // hold just those two item kinds.
        delegatesManager.addDelegate(FormDelegate(DocumentTypeSelectedReference(viewModel)))
        delegatesManager.addDelegate(CategoryTitleDelegate())

        documentsList.adapter = DelegationAdapter(delegatesManager)
        documentsList.layoutManager = LinearLayoutManager(this)

        val divider = DividerItemDecoration(this.loadDrawable(R.drawable.divier_with_margin), predicate = BeforeCategoryTitleAfterFormPredicate())

        documentsList.addItemDecoration(divider)
    }

    override fun showException(error: Throwable) {
        // Same split as ChooseDocumentActivity: the cause of a blob save failure goes to
        // ImportErrorHandler, and anything else goes to the base display.
        if (error is FailedToSaveBlobException) {
            ImportErrorHandler.handleImportError(error.cause, this)
        } else {
            super.showException(error)
        }
    }
}
