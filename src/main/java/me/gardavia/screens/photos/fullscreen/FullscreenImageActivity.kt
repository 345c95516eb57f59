/*
 * Shows document scans in a full-screen swipeable gallery and returns the uids of removed scans to
 * the caller as a result. createCommand packs the owner id, scan list, focused uid and a dialog
 * flag into extras. The view model reads these and publishes the visible scans with a start
 * position, which the activity maps to gallery items in a GalleryFragment. Removal goes through an
 * optional confirmation dialog, then to the view model and to the fragment found by its tag. For
 * sharing, onItemShared sets the title, the title observer opens a share dialog, and choosing a
 * share calls loadPaper.
 */
package me.gardavia.screens.photos.fullscreen

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.gardavia.R
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.managers.imageloader.EncryptedImageUris
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.g.share.ShareDialogFragment
import ru.tinkoff.core.gallery.GalleryImageLoader
import ru.tinkoff.core.gallery.GalleryItem
import ru.tinkoff.core.gallery.SimpleGalleryItem
import ru.tinkoff.core.gallery.fullscreen.FullscreenActionListener
import ru.tinkoff.core.gallery.fullscreen.FullscreenPagerAdapter
import ru.tinkoff.core.gallery.fullscreen.fragment.GalleryFragment

class FullscreenImageActivity : BaseVMActivity<FullscreenImageViewModel>(),
                                ShareDialogFragment.ShareListener,
                                GalleryImageLoader.ImageLoaderProvider,
                                FullscreenPagerAdapter.PagerHost,
                                FullscreenActionListener {
    /**
     * Both are lateinit and not assigned here. They must be set before the gallery asks for the
     * loader or the pager adapter, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var blobStore: BlobRepository
    lateinit var galleryLoader: PicassoGalleryImageLoader

    // Image loader handed to the gallery
    override fun getLoader(): PicassoGalleryImageLoader = galleryLoader

    /**
     * Lazy, so blobStore is read on the first getPagerAdapter call, not when the activity is
     * constructed.
     */
    private val galleryViewPagerAdapter by lazy { VKGalleryViewPagerAdapter(blobStore) }

    // Pager adapter handed to the gallery
    override fun getPagerAdapter(): VKGalleryViewPagerAdapter = galleryViewPagerAdapter

    /**
     * Defaults to true and is overwritten from the extras in onPreCreate.
     */
    private var showRemoveDialog = true

    companion object {
        /**
         * The extra keys must match the ones the view model reads in onInitialize. The requestCode
         * lets the caller receive the removed-scan result, and passing false for showRemoveDialog
         * removes without asking.
         */
        fun createCommand(paperOwnerId: String,
                          scans: List<LocalBlob>,
                          uid: String,
                          requestCode: Int,
                          showRemoveDialog: Boolean = true): NavigationCommand {
            val args = Bundle()
            args.putString("me.gardavia.extra.EXTRA_PAPER_OWNER_ID", paperOwnerId)
            args.putParcelableArrayList("me.gardavia.extra.DOCUMENT_SCANS_LIST", ArrayList(scans))
            args.putString("me.gardavia.extra.FOCUSED_IMAGE_UID", uid)
            args.putBoolean("me.gardavia.extra.EXTRA_SHOW_REMOVE_DIALOG", showRemoveDialog)
            return NavigationCommand(activityClass = FullscreenImageActivity::class.java,
                                     extras = args,
                                     requestCode = requestCode)
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider) =
            vmProvider.get(FullscreenImageViewModel::class.java)

    /**
     * super is not called; the view model dispatches the result-only command carrying the removed
     * uids, and the fade-out animation is then applied to the exit.
     */
    override fun onBackPressed() {
        viewModel.finishWithRemovedScans()
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_photo)

        // With no extras, the default of true is kept.
        intent.extras?.let {
            showRemoveDialog = it.getBoolean("me.gardavia.extra.EXTRA_SHOW_REMOVE_DIALOG", true)
        }
    }

    // Back request from the gallery
    override fun onViewAllClick() {
        onBackPressed()
    }

    // Removal request for the gallery item at the given position
    override fun onItemRemoved(position: Int, item: GalleryItem?) {
        // A null item is ignored. The description is used as the scan uid, since the view model
        // adds it to the removed uids.
        item?.let { confirmRemove(position, it.getDescription()) }
    }

    // Keeps the share target in sync with the shown gallery item
    override fun onItemShared(position: Int, item: GalleryItem?) {
        // The description is passed on as a scan uid, and updateTitle looks up the scan whose uid
        // equals it.
        viewModel.updateTitle(item?.getDescription())
    }

    override fun onShareChosen() {
        viewModel.loadPaper()
    }

    override fun onViewModelReady(viewModel: FullscreenImageViewModel) {
        super.onViewModelReady(viewModel)

        val titleLiveData = viewModel.titleLiveData
        // The guard stops a repeated onViewModelReady from adding a second observer, which would
        // open the share dialog twice per title change.
        if (!titleLiveData.hasObservers()) {
            titleLiveData.observe(this, Observer {
                if (it != null) {
                    // The pair is (owner uid, scan uid), in the order updateTitle builds it.
                    val (paperUid, paperName) = it
                    val share = ShareDialogFragment.newInstanceForScan(paperUid, paperName)
                    share.show(supportFragmentManager,
                               ShareDialogFragment::class.java.canonicalName)
                }
            })
        }
        val scansLiveData = viewModel.scansLiveData
        if (!scansLiveData.hasObservers()) {
            scansLiveData.observe(this, Observer {
                if (it != null) {
                    // initialPosition is the focused scan's index among the visible scans, not
                    // among all scans.
                    val (scans, initialPosition) = it
                    val galleryItems = scans.map {
                        // PDF scans become GalleryPhotoItem and all other content types become
                        // SimpleGalleryItem. Both get the scan's encrypted image URI and its uid.
                        if (it.contentType == "application/pdf") {
                            GalleryPhotoItem(EncryptedImageUris.buildUri(it).toString(), null, it.uid)
                        } else {
                            SimpleGalleryItem(EncryptedImageUris.buildUri(it).toString(), null, it.uid)
                        }
                    }
                    showGalleryFragment(galleryItems, initialPosition)
                }
            })
        }
    }

    private fun confirmRemove(position: Int, description: String?) {
        // When the flag is false, the image is removed at once without a dialog.
        if (showRemoveDialog) {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.alert_photo_removal_title)
                setMessage(R.string.alert_photo_removal_message)
                setNegativeButton(R.string.alert_photo_removal_cancel, null)
                // A negative button with a null listener just dismisses the dialog, so nothing is
                // removed.
                setPositiveButton(R.string.remove) { _, _ -> removeImage(position, description) }
            }.show()
        } else
            removeImage(position, description)
    }

    /**
     * The view model is updated first, and this may already dispatch the finish once every scan is
     * removed. If no gallery fragment is found under its tag, only the view model changes.
     */
    private fun removeImage(position: Int, description: String?) {
        viewModel.onScanRemoved(description)
        val fragment =
                supportFragmentManager.findFragmentByTag(GalleryFragment.TAG) as? GalleryFragment

        fragment?.removeItem(position)
    }

    private fun showGalleryFragment(items: List<GalleryItem>, position: Int) {
        val fragment = GalleryFragment.newInstance(items, position, true, true, false, false)

        val transaction = supportFragmentManager.beginTransaction()
        // replace plus the fragment's tag leaves one gallery fragment, which removeImage looks up by that
        // tag.
        transaction.replace(R.id.container, fragment, GalleryFragment.TAG)
        transaction.commit()
    }
}
