/*
 * Runs a document-form search screen: each query from the toolbar search view goes to
 * SearchDocumentsViewModel, and the list it publishes decides which view is shown. A non-empty
 * result fills FormsAdapter and shows the list, an empty result shows a not-found message that
 * quotes the query, and an empty query brings back the hint. The toolbar menu must be set before
 * searchView is first read, and onPreCreate keeps that order.
 */
package me.gardavia.screens.main.tabs.documents.forms.search

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_search_layout.*
import me.gardavia.R
import me.gardavia.model.DocumentForm
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.show
import me.gardavia.ui.decoration.DividerItemDecoration
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.main.tabs.documents.forms.list.FormsAdapter
import me.gardavia.ui.views.VKSearchView

class SearchDocumentsActivity : BaseVMActivity<SearchDocumentsViewModel>() {

    companion object {
        fun launch(activity: Activity) {
            // The view model's onResult compares against this same request code, 104.
            NavigationCommand(SearchDocumentsActivity::class.java, requestCode = 104).launchFromActivity(activity)
        }
    }

    private val adapter = FormsAdapter()

    /**
     * Lazy, because the menu item exists only after setToolbar inflates R.menu.menu_search;
     * reading it earlier would throw.
     */
    private val searchView: VKSearchView by lazy { toolbar.menu.findItem(R.id.search_item).actionView as VKSearchView }

    init {
        // The lambda reads viewModel only when an item is clicked, not while the activity is being
        // constructed.
        adapter.setClickAction { viewModel.openDocument(it) }
    }

    private fun setupRecyclerView() {
        val divider = loadDrawable(R.drawable.default_divider)
        val dividerLeftMargin = resources.getDimensionPixelOffset(R.dimen.divider_forms_margin_left)
        val decoration = DividerItemDecoration(divider, dividerLeftMargin, 0)
        searchDocsRecyclerView.run {
            addItemDecoration(decoration)
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchDocumentsActivity.adapter
        }
    }

    private fun showEmptyState() {
        searchDocsRecyclerView.hide()
        emptySearchResultsContainer.show()
        // The current query fills the format placeholder, so a search for "tax" puts "tax" into
        // the not-found text.
        emptySearchResultsMessage.text = getString(R.string.bottom_not_found_search_text).format(searchView.getQuery())
    }

    private fun resetToHint() {
        adapter.setItems(emptyList())
        searchDocsRecyclerView.hide()
        emptySearchResultsContainer.hide()
        docsSearchHint.show()
    }

    override fun createViewModel(vmProvider: ViewModelProvider): SearchDocumentsViewModel = vmProvider.get(SearchDocumentsViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_search_layout)
        setToolbar(R.string.add_title, R.drawable.ic_back, menuId = R.menu.menu_search)
        searchView.run {
            isIconified = false
            // An empty query first resets to the hint, and then the view model ignores it as
            // blank, so the last published results stay in LiveData. A query of only spaces is not
            // empty, so the screen keeps whatever it showed before.
            searchQueryCallback = { query ->
                if (query.isEmpty()) {
                    resetToHint()
                }
                viewModel.search(query)
            }
        }
        setupRecyclerView()
    }

    override fun onViewModelReady(viewModel: SearchDocumentsViewModel) {
        super.onViewModelReady(viewModel)
        viewModel.getSearchResults().run {
            if (!hasObservers()) {
                // This check means repeated calls to onViewModelReady add no second observer.
                observe(this@SearchDocumentsActivity) { results ->
                    results?.let {
                        docsSearchHint.visibility = View.GONE
                        if (it.isNotEmpty()) {
                            displayResults(it)
                        } else {
                            showEmptyState()
                        }
                    }
                }
            }
        }
    }

    private fun displayResults(results: List<DocumentForm>) {
        adapter.setItems(results)
        searchDocsRecyclerView.show()
        emptySearchResultsContainer.hide()
    }

}
