/*
 * Search screen that shows either saved query history or search results across paper categories,
 * driven by a SearchViewModel. The launching screen's category travels in the intent extras and
 * becomes the view model's mode. The view model's results LiveData then says whether to render
 * history, with a clear button prepended, or results with a not-found message. Layout, toolbar and
 * list are set up in onPreCreate, while adapter delegates and observers wait for bindViewModel
 * because they need the view model.
 */
package me.gardavia.screens.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_document_search.*
import me.gardavia.R
import me.gardavia.screens.common.setToolbar
import me.gardavia.papers.PapersCategory
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.show
import me.gardavia.ui.decoration.DividerItemDecoration
import me.gardavia.screens.common.DialogHost
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.BeforeCategoryTitlePredicate
import me.gardavia.screens.common.items.CategoryTitleDelegate
import me.gardavia.screens.common.items.DocumentDelegate
import me.gardavia.screens.common.items.NoteDelegate
import me.gardavia.screens.common.items.PaperDelegate
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.main.accounts.all.AccountsFragment
import me.gardavia.screens.main.bankcards.CardsAdapter
import me.gardavia.screens.main.bankcards.CardsFragment
import me.gardavia.screens.main.documents.all.DocumentsFragment
import me.gardavia.screens.main.notes.list.NotesFragment
import me.gardavia.ui.views.VKSearchView

class AllDocumentsSearchActivity : BaseActivity<SearchViewModel>(), DialogHost {

    companion object {
        /**
         * Maps the calling fragment's class to a category type, stored under the same extra key
         * that bindViewModel reads; for example, CardsFragment yields FINANCES, and any unlisted
         * fragment falls back to DOCS.
         */
        fun <T : Fragment> createArguments(fragment: Class<T>): NavigationCommand {
            val arguments = Bundle().apply {
                putSerializable("me.gardavia.extra.FROM", when {
                    fragment == DocumentsFragment::class.java -> PapersCategory.Type.DOCS
                    fragment == CardsFragment::class.java -> PapersCategory.Type.FINANCES
                    fragment == NotesFragment::class.java -> PapersCategory.Type.NOTES
                    fragment == AccountsFragment::class.java -> PapersCategory.Type.ACCOUNTS
                    else -> PapersCategory.Type.DOCS
                })
            }
            return NavigationCommand(AllDocumentsSearchActivity::class.java, arguments)
        }
    }

    /**
     * Lazy because the search item exists only after setToolbar inflates R.menu.menu_search, so
     * setupSearchView must run after that call in onPreCreate.
     */
    private val searchView by lazy {
        toolbar.menu.findItem(R.id.search_item).actionView as VKSearchView
    }

    private val resultsAdapter = DelegationAdapter()

    /**
     * Delegates are matched by item type: the clear-history marker, saved queries, category titles
     * and the four kinds of paper, each wired to the view model action that opens it.
     */
    private fun registerAdapters() {
        with(resultsAdapter.delegatesManager) {
            addDelegate(SearchHistoryClearAdapter(this@AllDocumentsSearchActivity) {
                viewModel.clearHistory()
            })
            addDelegate(SearchQueryAdapter(this@AllDocumentsSearchActivity) {
                // Tapping a saved query puts it back in the search field with the submit flag set
                // to true.
                searchView.setQuery(it.value, true)
            })
            addDelegate(CategoryTitleDelegate(true))
            addDelegate(DocumentDelegate(viewModel::openDocument))
            addDelegate(NoteDelegate(viewModel::openNote))
            addDelegate(CardsAdapter(this@AllDocumentsSearchActivity, viewModel::openCard))
            addDelegate(PaperDelegate(viewModel::openAccount))
        }
    }

    private fun setupRecyclerView() {
        allDocumentsSearchResultList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AllDocumentsSearchActivity.resultsAdapter
            addItemDecoration(
                DividerItemDecoration(
                    loadDrawable(this@AllDocumentsSearchActivity, R.drawable.divider_search),
                    predicate = BeforeCategoryTitlePredicate()
                )
            )
        }
    }

    private fun setupSearchView() {
        searchView.searchQueryCallback = {
            viewModel.search(it)
        }
        // Setting isIconified to false makes the field start expanded instead of collapsed to an
        // icon.
        searchView.isIconified = false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from an opened item, so the list is refreshed
        // for whatever text the field holds.
        viewModel.search(searchView.query.toString())
    }

    /**
     * In history mode an empty history shows only the hint; otherwise the adapter is rebuilt with
     * SearchHistoryClearItem first, so the clear button sits above the saved entries.
     */
    private fun updateResultsVisibility(items: List<Any>) {
        if (items.isEmpty()) {
            allDocumentsSearchResultList.hide()
            emptySearchResultsContainer.hide()
            allDocumentsSearchHint.show()
        } else {
            with(resultsAdapter) {
                clearItems()
                addItem(SearchHistoryClearItem)
                addItems(items)
            }
            allDocumentsSearchResultList.show()
            emptySearchResultsContainer.hide()
            allDocumentsSearchHint.hide()
        }
    }

    /**
     * For real results the hint is always hidden, and an empty list swaps the result list for the
     * not-found container.
     */
    private fun showResults(searchResult: List<Any>) {
        resultsAdapter.setData(searchResult)
        allDocumentsSearchHint.hide()

        if (searchResult.isEmpty()) {
            allDocumentsSearchResultList.hide()
            emptySearchResultsContainer.show()
        } else {
            allDocumentsSearchResultList.show()
            emptySearchResultsContainer.hide()
        }
    }

    /**
     * Configure the ViewModel that this [BaseActivity] uses here
     */
    override fun createViewModel(vmProvider: ViewModelProvider): SearchViewModel =
        vmProvider.get(SearchViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)

        setContentView(R.layout.activity_document_search)
        setToolbar(
            titleRes = R.string.docs_list_search,
            iconRes = R.drawable.ic_back,
            menuId = R.menu.menu_search
        )
        setupSearchView()
        setupRecyclerView()
    }

    override fun bindViewModel(viewModel: SearchViewModel) {
        super.bindViewModel(viewModel)

        // Expects the extra written by createArguments to be present, since the value is cast to a
        // non-null type.
        val sourceCategory = intent.getSerializableExtra("me.gardavia.extra.FROM") as PapersCategory.Type
        viewModel.mode = sourceCategory

        // Runs here rather than in onPreCreate because the delegates take bound references to
        // viewModel's methods.
        registerAdapters()

        viewModel.results.run {
            // An observer is added only when none is active, so binding again does not attach a
            // second one.
            if (!hasActiveObservers()) {
                observe(this@AllDocumentsSearchActivity) {
                    it?.also {
                        if (it.isHistoryMode) {
                            updateResultsVisibility(it.searchResult.results)
                        } else {
                            // For example, a query "tax" with no matches shows
                            // bottom_not_found_search_text formatted with "tax" above the empty
                            // container.
                            emptySearchResultsMessage.text =
                                getString(R.string.bottom_not_found_search_text, it.searchResult.query)
                            showResults(it.searchResult.results)
                        }
                    }
                }
            }
        }

        viewModel.modeState.run {
            if (!hasActiveObservers()) {
                observe(this@AllDocumentsSearchActivity) {
                    // A null or false value is ignored; only true calls showDialog with the
                    // support fragment manager.
                    if (it == true) showDialog(supportFragmentManager)
                }
            }
        }
    }
}
