/*
 * Shows where imported attachments can go: existing documents and notes, add buttons, and forms
 * that match a search, all fed by the results LiveData of ImportAttachmentViewModel. Taps reach
 * the view model through small handler objects, which import into the chosen paper, open a form or
 * pick a category. Setup runs in two steps: layout, toolbar and search callback before the view
 * model exists, then the list and its observer once it is ready. Blob save failures take their own
 * error path, and back ends the flow through the view model.
 */
package me.gardavia.screens.import_attachment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_choose_document.*
import me.gardavia.R
import me.gardavia.helpers.ImportErrorHandler
import me.gardavia.helpers.loadDrawable
import me.gardavia.ui.decoration.DividerItemDecoration
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.AddButtonDelegate
import me.gardavia.screens.common.items.BeforeCategoryTitlePredicate
import me.gardavia.screens.common.items.CategoryTitleDelegate
import me.gardavia.screens.common.items.DocumentDelegate
import me.gardavia.screens.common.items.FormDelegate
import me.gardavia.screens.common.items.NoteDelegate
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.ui.views.VKSearchView

class ChooseDocumentActivity : BaseActivity<ImportAttachmentViewModel>() {

    /**
     * Resolved through SearchViewProvider on first access, which happens in onPreCreate after the
     * layout is set.
     */
    private val searchView: VKSearchView by lazy(SearchViewProvider(this))

    companion object {

        // Copies the URIs into an ArrayList, as putStringArrayList requires, and stores the
        // nullable source package. Unlike ChooseDocumentTypeActivity.createIntent, it sets
        // finishCurrent to true.
        fun createIntent(imageUris: List<String>, source: String?): NavigationCommand {
            val bundle = Bundle()
            bundle.putStringArrayList("extra_attachments_uris", ArrayList(imageUris))
            bundle.putString("extra_source_package", source)
            return NavigationCommand(ChooseDocumentActivity::class.java, bundle, finishCurrent = true)
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider): ImportAttachmentViewModel {
        return vmProvider[ImportAttachmentViewModel::class.java]
    }

    override fun onPreCreate(saveInstanceState: Bundle?) {
        super.onPreCreate(saveInstanceState)

        setContentView(R.layout.activity_choose_document)
        setToolbar(R.string.import_title, R.drawable.ic_close, menuId = R.menu.menu_search)

        searchView.searchQueryCallback = SearchQueryHandler(this)
    }

    override fun onViewModelReady(viewModel: ImportAttachmentViewModel) {
        super.onViewModelReady(viewModel)

        setupList()

        val observable = viewModel.results
        // The observer is added only when none is registered, so a repeated onViewModelReady does
        // not attach a duplicate.
        if (!observable.hasObservers()) {
            observable.observe(this, DocumentsObserver(this))
        }
    }

    private fun setupList() {
        val delegatesManager = AdapterDelegatesManager()
        // Documents and notes both end in importPaperEntity, each through its own handler.
        delegatesManager.addDelegate(DocumentDelegate(DocumentSelectedHandler(viewModel)))
        delegatesManager.addDelegate(NoteDelegate(PaperSelectedHandler(viewModel), false))
        delegatesManager.addDelegate(CategoryTitleDelegate())
        // Receives the category string of the tapped add button, either "DocumentCategory" or
        // "NoteCategory" as DocumentListMapper sets them.
        delegatesManager.addDelegate(AddButtonDelegate(AddClickedHandler(viewModel)))
        delegatesManager.addDelegate(FormDelegate(FormClickedHandler(viewModel)))

        documentsList.adapter = DelegationAdapter(delegatesManager)

        documentsList.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this.loadDrawable(R.drawable.divier_with_margin), predicate = BeforeCategoryTitlePredicate())

        documentsList.addItemDecoration(divider)
    }

    override fun showException(error: Throwable) {
        // ErrorConsumer wraps every save error in FailedToSaveBlobException. Here that wrapper is
        // unwrapped and its cause goes to ImportErrorHandler, while any other error uses the base
        // display.
        if (error is FailedToSaveBlobException) {
            ImportErrorHandler.handleImportError(error.cause, this)
        } else {
            super.showException(error)
        }
    }

    /**
     * Back goes through viewModel.finish(), the same path a completed save takes in
     * SaveCompleteConsumer.
     */
    override fun onBackPressed() {
        viewModel.finish()
    }
}
