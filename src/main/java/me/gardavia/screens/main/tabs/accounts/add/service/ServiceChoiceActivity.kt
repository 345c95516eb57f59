/*
 * Shows a searchable list of services grouped by category and passes every user action to
 * ServiceChoiceViewModel. Text typed into the toolbar's search view goes to setSearchQuery, which
 * reloads the list. The view model's services LiveData then replaces the adapter's data. Tapping a
 * service or the create-custom row hands the choice to the view model and collapses the search.
 * Back closes an open search first, and otherwise asks the view model to confirm the selection.
 */
package me.gardavia.screens.main.tabs.accounts.add.service

import me.gardavia.screens.common.setToolbar
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.accounts.Service
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.screens.main.tabs.accounts.add.service.adapters.CategoryAdapter
import me.gardavia.screens.main.tabs.accounts.add.service.adapters.ServiceAddButtonAdapter
import me.gardavia.screens.main.tabs.accounts.add.service.adapters.ServiceAdapter
import me.gardavia.ui.views.VKSearchView

class ServiceChoiceActivity : BaseVMActivity<ServiceChoiceViewModel>() {

    private val adapter = DelegationAdapter()
    /**
     * Lazy so the lookup waits until first use, which in onPreCreate comes after setToolbar has
     * been given menu_search.
     */
    private val searchView by lazy {
        findViewById<Toolbar>(ResourceIds.toolbar).menu.findItem(R.id.search_item).actionView as VKSearchView
    }

    override fun createViewModel(vmProvider: ViewModelProvider): ServiceChoiceViewModel {
        return vmProvider.get(ServiceChoiceViewModel::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_service_choice)

        // The flag set by createEditNavigation picks the edit title. Missing extras or a missing
        // flag give the normal title.
        setToolbar(
            if (intent.extras?.getBoolean("is_edit_mode_extra", false) == true)
                R.string.service_edit_title
            else R.string.service_title,
            R.drawable.ic_close,
            menuId = R.menu.menu_search
        )
        searchView.searchQueryCallback = { viewModel.setSearchQuery(it) }

        // Both clickable rows notify the view model first and then collapse the search view.
        adapter.run {
            delegatesManager.addDelegate(CategoryAdapter())
            delegatesManager.addDelegate(ServiceAddButtonAdapter { _ ->
                viewModel.openCustomServiceForm()
                searchView.collapse()
            })
            delegatesManager.addDelegate(ServiceAdapter {
                viewModel.selectService(it)
                searchView.collapse()
            })
        }

        findViewById<RecyclerView>(ResourceIds.serviceChoiceList).run {
            addItemDecoration(ServiceItemDecoration(this@ServiceChoiceActivity))
            layoutManager = LinearLayoutManager(this@ServiceChoiceActivity)
            adapter = this@ServiceChoiceActivity.adapter
        }
    }

    override fun onViewModelReady(viewModel: ServiceChoiceViewModel) {
        super.onViewModelReady(viewModel)

        // The hasObservers check stops a second observer from being attached if onViewModelReady
        // runs again for the same view model. Null lists are ignored.
        viewModel.services.run {
            if (!hasObservers()) {
                observe(this@ServiceChoiceActivity, Observer {
                    it?.let { adapter.setData(it) }
                })
            }
        }
    }

    /**
     * Back never finishes the screen directly here. With no open search, confirmSelection decides
     * whether to return a result or finish.
     */
    override fun onBackPressed() {
        if (!searchView.isIconified) {
            searchView.collapse()
        } else {
            viewModel.confirmSelection()
        }
    }

    companion object {
        /**
         * Uses request code 104, the same value ServiceChoiceViewModel handles as RESULT_CODE_ITEM
         * by passing the returned extras on as its own result.
         */
        fun createNavigation(): NavigationCommand {
            return NavigationCommand(ServiceChoiceActivity::class.java, requestCode = 104)
        }

        /**
         * Passes the current service, which may be null, together with the edit flag. The flag
         * switches the title and makes the view model return the choice as a result instead of
         * opening the login screen.
         */
        fun createEditNavigation(service: Service?, requestCode: Int): NavigationCommand {
            val extras = Bundle()
            extras.run {
                putParcelable("service_extra", service)
                putBoolean("is_edit_mode_extra", true)
            }
            return NavigationCommand(ServiceChoiceActivity::class.java, extras = extras, requestCode = requestCode)
        }
    }
}
