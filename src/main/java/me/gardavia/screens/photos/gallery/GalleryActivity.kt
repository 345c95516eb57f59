/*
 * Shows the photo grid of one paper on top of BasePhotoPickerActivity, which gets its
 * GalleryViewModel through createViewModel. onPreCreate sets up the layout, a four-column vertical
 * staggered grid and a DelegationAdapter whose photo delegate passes taps and actions to the
 * ViewModel. onViewModelReady binds the ViewModel's blob state to that same adapter. The add menu
 * item calls onGalleryRequested, and createIntent builds the NavigationCommand that carries the
 * document id.
 */
package me.gardavia.screens.photos.gallery

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.adapter.setItems
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.vm.addphoto.BasePhotoPickerActivity
import me.gardavia.screens.main.adapters.PhotoAdapter

/**
 * Shows the photos of a document in a grid; new photos are added from the options menu.
 */
class GalleryActivity : BasePhotoPickerActivity<GalleryViewModel>() {

    override fun createViewModel(vmProvider: ViewModelProvider) =
        vmProvider[GalleryViewModel::class.java]

    private val adapter = DelegationAdapter()

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)

        setContentView(R.layout.activity_gallery)
        setToolbar(R.string.gallery_title, R.drawable.ic_back)

        val galleryRecycler = findViewById<RecyclerView>(ResourceIds.galleryRecycler)
        galleryRecycler.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        galleryRecycler.adapter = adapter
        // Both callbacks get an adapter position, and any item that is not a LocalBlob is ignored.
        // The first callback opens the fullscreen viewer for the blob. The second passes the blob
        // to handleBlobAction.
        adapter.delegatesManager.addDelegate(
            PhotoAdapter.createGallery(this,
                {
                    (adapter.getItem(it) as? LocalBlob)?.let { blob ->
                        viewModel.openFullscreen(blob)
                    }
                },
                {
                    (adapter.getItem(it) as? LocalBlob)?.let(viewModel::handleBlobAction)
                }
            )
        )
    }

    override fun onViewModelReady(viewModel: GalleryViewModel) {
        super.onViewModelReady(viewModel)

        val blobsState = viewModel.observeBlobs()
        // If the LiveData already has an observer, no new one is added, so calling this again does
        // not make every state set the items twice. A null state is skipped.
        if (!blobsState.hasObservers()) {
            blobsState.observe(this, Observer {
                it?.let { state -> adapter.setItems(state.blobs) }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The add item calls the base class's onGalleryRequested and consumes the event. Every
            // other item goes to the default handling.
            R.id.action_add_photo -> {
                onGalleryRequested()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {

        fun createIntent(docId: String): NavigationCommand {
            val bundle = Bundle().apply {
                // GalleryViewModel.onInitialize reads this key from its Bundle to pick the paper
                // to load.
                putString("me.gardavia.extra.EXTRA_DOCUMENT_ID", docId)
            }
            return NavigationCommand(GalleryActivity::class.java, bundle)
        }
    }
}
