/*
 * Shows the accounts of one category in a vertical list and forwards results from child screens to
 * its view model. onPreCreate sets the layout, a toolbar titled from TITLE_EXTRA and the
 * RecyclerView; bindViewModel then registers the item delegate and the observers. Rows reach the
 * shared DelegationAdapter through CategoriesObserver, and a true progress value opens a dialog
 * through ShowDialogObserver. newScreen builds the navigation command with the extras that this
 * activity and its view model read.
 */
package me.gardavia.screens.main.tabs.accounts.categories

import me.gardavia.screens.common.setToolbar
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.screens.common.DialogHost
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.PaperDelegate
import me.gardavia.screens.common.base.BaseVMActivity

class AccountCategoriesActivity : BaseVMActivity<AccountCategoriesViewModel>(), DialogHost {

    private val adapter = DelegationAdapter()

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_account_categories)
        setToolbar(intent.getStringExtra(TITLE_EXTRA), R.drawable.ic_back, findViewById<Toolbar>(R.id.toolbar))

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        with(findViewById<RecyclerView>(R.id.accounts)) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AccountCategoriesActivity.adapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its code, goes to the view model, which acts only on the account
        // detail request code.
        viewModel.onResult(requestCode, data?.extras)
    }

    override fun createViewModel(vmProvider: ViewModelProvider) =
        vmProvider.get(AccountCategoriesViewModel::class.java)

    override fun bindViewModel(viewModel: AccountCategoriesViewModel) {
        super.bindViewModel(viewModel)
        adapter.delegatesManager.addDelegate(PaperDelegate(viewModel::onAccountItemClicked))

        with(viewModel.categories) {
            // The hasObservers check keeps a repeated bind from adding a second observer, which
            // would push each list to the adapter twice.
            if (!hasObservers()) {
                observe(this@AccountCategoriesActivity, CategoriesObserver(adapter))
            }
        }

        with(viewModel.progress) {
            if (!hasObservers()) {
                observe(this@AccountCategoriesActivity, ShowDialogObserver(this@AccountCategoriesActivity))
            }
        }
    }

    companion object {
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val CATEGORY_EXTRA = "CATEGORY_EXTRA"

        /**
         * CATEGORY_EXTRA must match the key AccountCategoriesViewModel reads, or onInitialize
         * fails on its non-null assertion.
         */
        fun newScreen(category: String, title: String): me.gardavia.screens.common.NavigationCommand =
            NavigationCommand(
                AccountCategoriesActivity::class.java, Bundle().apply {
                    putString(CATEGORY_EXTRA, category)
                    putString(TITLE_EXTRA, title)
                })
    }
}
