/*
 * Screen for adding a document: a pager whose pages depend on a flag read from the country passed
 * in, plus a search action that opens a separate search screen. When the flag is set, the pager
 * holds a single forms list and the tab strip is hidden. Otherwise it holds a forms list and a
 * groups list under two titled tabs. createIntent builds the navigation command that carries the
 * country, the empty-screen flag and request code 104, which AddParentPresenter checks when the
 * result comes back.
 */
package me.gardavia.screens.main.tabs.documents.forms.add.parent

import android.os.Bundle
import android.view.Menu
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_add_document.*
import me.gardavia.R
import me.gardavia.model.DocumentCountry
import me.gardavia.helpers.gone
import me.gardavia.helpers.visible
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.country.BaseCountryActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.main.formgroups.ui.FormGroupsFragment
import me.gardavia.screens.main.tabs.documents.forms.list.FormsFragment
import me.gardavia.screens.main.tabs.documents.forms.search.SearchDocumentsActivity
import me.gardavia.ui.views.SelectCountryButton

class AddDocumentActivity : BaseCountryActivity<AddParentPresenter>() {
    override val countryButton: SelectCountryButton by lazy {
        selectCountryBtn
    }

    private lateinit var pagerAdapter: DocumentPagerAdapter

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // The layout must be set before setupViewPager touches synthetic views, and setupViewPager
        // must run before onLoadingChanged because it initializes pagerAdapter.
        setContentView(R.layout.activity_add_document)
        setToolbar(R.string.add_title, R.drawable.ic_close)
        setupViewPager()
        intent?.extras?.getParcelable<DocumentCountry>("me.gardavia.extra.EXTRA_CURRENT_COUNTRY")?.apply {
            // Without the country extra no fragments are set here, so the pager stays empty until
            // onLoadingChanged is called.
            onLoadingChanged(isSingleListEnabled)
        }
    }

    private fun setupViewPager() {
        // A missing extra counts as true and gives index 1; an explicit false gives index 0.
        val tabIndex =
            if (intent.getBooleanExtra("me.gardavia.extra.EXTRA_EMPTY_DOCUMENT_SCREEN", true)) 1 else 0
        val strings = listOf(getString(R.string.add_popular), getString(R.string.add_all))
        pagerAdapter = DocumentPagerAdapter(supportFragmentManager, strings)
        addDocumentPager.adapter = pagerAdapter
        addDocumentPager.currentItem = tabIndex
        addDocumentTabLayout.setupWithViewPager(addDocumentPager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        setupSearchButton(menu)
        return true
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            // With one page, getPageTitle returns only the first title, and the tab strip is
            // hidden anyway.
            pagerAdapter.setFragments(FormsFragment.newInstance(false))
            addDocumentTabLayout.gone()
        } else {
            addDocumentTabLayout.visible()
            pagerAdapter.setFragments(
                FormsFragment.newInstance(true),
                FormGroupsFragment.newInstance()
            )
        }
    }

    private fun setupSearchButton(menu: Menu) {
        val searchItem = menu.findItem(R.id.search_item)
        val searchView = searchItem.actionView as SearchView
        // Clicking the SearchView's own search icon launches the separate search activity instead
        // of expanding the field inline.
        searchView.findViewById<ImageView>(R.id.search_button).setOnClickListener {
            SearchDocumentsActivity.launch(this)
        }
    }

    companion object IntentFactory {
        fun createIntent(
            currentCountry: DocumentCountry,
            emptyDocumentScreen: Boolean
        ): NavigationCommand =
            NavigationCommand(
                activityClass = AddDocumentActivity::class.java,
                extras = Bundle().apply {
                    putParcelable("me.gardavia.extra.EXTRA_CURRENT_COUNTRY", currentCountry)
                    putBoolean("me.gardavia.extra.EXTRA_EMPTY_DOCUMENT_SCREEN", emptyDocumentScreen)
                },
                // request code of the add-document screen
                requestCode = 104
            )
    }

    override fun createViewModel(vmProvider: ViewModelProvider): AddParentPresenter =
        vmProvider[AddParentPresenter::class.java]
}
