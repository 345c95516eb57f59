/*
 * Shows document photos in a vertical three-column staggered grid built from one
 * AdapterDelegatesManager, wrapped by a DelegationAdapter, that holds person headers, scan group
 * headers and photo cells. onPreCreate sets up the layout, toolbar and list. onViewModelReady then
 * connects the view model's rows and selectedBlob LiveData to observers. Those observers replace
 * the whole adapter list or a single blob item. Photo callbacks look up the tapped item by adapter
 * position and pass LocalBlob items to the view model.
 */
package me.gardavia.screens.main.tabs.documents.copies

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.main.adapters.PhotoAdapter

class DocumentCopiesActivity : BaseActivity<DocumentCopiesViewModel>() {

    private val adapter = AdapterDelegatesManager()
    /**
     * Internal so RowsObserver and SelectedScanObserver can push data into it.
     */
    internal val wrappedAdapter = DelegationAdapter(adapter)

    override fun createViewModel(vmProvider: ViewModelProvider) = vmProvider.get(DocumentCopiesViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)

        setContentView(R.layout.activity_documents_copies)
        setToolbar(R.string.docs_photo_title, R.drawable.ic_back)

        setupRecycler()
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.userGroupScansList)
            .apply {
                layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                adapter = wrappedAdapter

                // With no item animator, a replaced blob item is redrawn with no change animation.
                itemAnimator = null
            }

        adapter.addDelegate(UserGroupAdapter(this))
        adapter.addDelegate(ScanGroupAdapter(this))

        // The as? casts make taps at header positions do nothing, because only LocalBlob items
        // reach the view model.
        adapter.addDelegate(PhotoAdapter.createPhoto(this, { position ->
            (wrappedAdapter.getItem(position) as? LocalBlob)?.let(viewModel::openFullscreen)
        }, { position ->
            (wrappedAdapter.getItem(position) as? LocalBlob)?.let(viewModel::syncBlob)
        }))
    }

    override fun onViewModelReady(viewModel: DocumentCopiesViewModel) {
        super.onViewModelReady(viewModel)

        // Each LiveData gets a new observer only when it has no active observer, so a second
        // onViewModelReady call while one is active does not add a duplicate.
        if (!viewModel.selectedBlob.hasActiveObservers())
            viewModel.selectedBlob.observe(this, SelectedScanObserver(this))

        if (!viewModel.rows.hasActiveObservers())
            viewModel.rows.observe(this, RowsObserver(this))
    }

    companion object {
        fun createConfig() = NavigationCommand(DocumentCopiesActivity::class.java)
    }
}
