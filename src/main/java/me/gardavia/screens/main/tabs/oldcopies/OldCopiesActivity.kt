/*
 * Shows a view model's LocalBlob scans in a three-column staggered grid and forwards taps on them
 * back to it. onPreCreate builds the layout, the toolbar and the recycler with its gallery
 * delegate. Once the view model is ready, each scan list replaces all items, and each single-scan
 * update replaces the item with the same uid. createScreen packs the source tab into the Bundle
 * that OldCopiesViewModel reads on initialize.
 */
package me.gardavia.screens.main.tabs.oldcopies

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.android.synthetic.main.activity_copies.*
import me.gardavia.R
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.adapter.setItems
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.main.adapters.PhotoAdapter
import me.gardavia.screens.common.adapter.setItems

class OldCopiesActivity : BaseActivity<OldCopiesViewModel>() {

    /**
     * This single adapter is shared by the recycler and by the click callbacks, which look items
     * up in it by position.
     */
    private val adapter: DelegationAdapter = DelegationAdapter()

    override fun createViewModel(vmProvider: ViewModelProvider): OldCopiesViewModel {
        return vmProvider[OldCopiesViewModel::class.java]
    }

    override fun onPreCreate(state: Bundle?) {
        super.onPreCreate(state)
        setContentView(R.layout.activity_copies)
        setToolbar(getString(R.string.copies_screen_title), R.drawable.ic_back, toolbar)
        setupRecyclerView()
    }

    override fun onViewModelReady(viewModel: OldCopiesViewModel) {
        super.onViewModelReady(viewModel)
        // The hasObservers checks stop a repeated onViewModelReady from registering a second
        // observer on the same LiveData.
        if (!viewModel.getScans().hasObservers()) {
            viewModel.getScans().observe(this, Observer {
                if (it != null) {
                    adapter.setItems(it)
                }
            })
        }
        if (!viewModel.getSelectedScan().hasObservers()) {
            viewModel.getSelectedScan().observe(this, Observer { scan ->
                if (scan != null) {
                    // The uid is matched against a copy of the items, and the fresh scan object
                    // takes that item's place without a full reload.
                    val items = adapter.copyItems()
                    val index = items.indexOfFirst { item ->
                        item is LocalBlob && item.uid == scan.uid
                    }
                    adapter.replaceItem(scan, index, false)
                }
            })
        }
    }

    fun setupRecyclerView() {
        with(copiesRecyclerView) {
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            // The qualified name is needed because, inside with, a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@OldCopiesActivity.adapter
        }
        // Both callbacks resolve the position to an item only at click time and ignore anything
        // that is not a LocalBlob: a tap opens the scan, and the download control toggles its
        // sync.
        adapter.delegatesManager.addDelegate(
                PhotoAdapter.createGallery(this@OldCopiesActivity,
                        callback = { position: Int ->
                            val item = adapter.getItem(position)
                            if (item is LocalBlob) {
                                viewModel.openScan(item)
                            }
                        }, downloadCallback = { position: Int ->
                    val item = adapter.getItem(position)
                    if (item is LocalBlob) {
                        viewModel.syncScan(item)
                    }
                })
        )
    }

    companion object {

        fun createScreen(fromTab: String): NavigationCommand {
            val params = Bundle()
            // This key is what OldCopiesViewModel.onInitialize reads, and that method requires a
            // non-null Bundle.
            params.putString("me.gardavia.extra.TAB.FROM", fromTab)
            return NavigationCommand(OldCopiesActivity::class.java, params)
        }
    }
}
