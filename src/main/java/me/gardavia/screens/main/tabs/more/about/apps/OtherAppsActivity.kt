/*
 * Shows a list of other apps. The activity sets up a RecyclerView with an OtherAppsAdapter and
 * forwards app taps to OtherAppsViewModel.openApp and footer taps to openOtherAppsLink. Once the
 * view model is ready, the activity observes its OtherAppsData live data and hands each non-null
 * value's app list to the adapter.
 */
package me.gardavia.screens.main.tabs.more.about.apps

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_other_apps.*
import me.gardavia.R
import me.gardavia.screens.common.setToolbar
import me.gardavia.ui.decoration.DividerItemDecoration
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity

class OtherAppsActivity: BaseVMActivity<OtherAppsViewModel>() {

    /**
     * viewModel is read only when a lambda runs on a tap, not when the adapter is built.
     */
    private val adapter = OtherAppsAdapter(this, { viewModel.openApp(it) }, { viewModel.openOtherAppsLink() })

    private fun setupRecyclerView() =
        otherAppsList.run {
            layoutManager = LinearLayoutManager(this@OtherAppsActivity)
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // qualifier is needed to assign the activity's field.
            adapter = this@OtherAppsActivity.adapter
            addItemDecoration(DividerItemDecoration(this@OtherAppsActivity.loadDrawable(R.drawable.default_divider)))
        }

    companion object {
        fun createNavigation() = NavigationCommand(activityClass = OtherAppsActivity::class.java)
    }

    override fun onPreCreate(intent: Bundle?) {
        super.onPreCreate(intent)
        setContentView(R.layout.activity_other_apps)
        setToolbar(R.string.other_apps_title,R.drawable.ic_back)
        setupRecyclerView()
    }

    override fun onViewModelReady(viewModel: OtherAppsViewModel) {
        super.onViewModelReady(viewModel)
        with(viewModel.getOtherAppsLiveData()) {
            // If onViewModelReady runs again, this guard stops a second observer from being
            // registered, which would call setData twice per update.
            if (!hasObservers()) {
                observe(this@OtherAppsActivity, Observer { data ->
                    data?.run {
                        adapter.setData(data.otherApps)
                    }
                })
            }
        }
    }

    override fun createViewModel(viewModelProvider: ViewModelProvider) =
        viewModelProvider.get(OtherAppsViewModel::class.java)
}
