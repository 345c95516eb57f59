/*
 * Fullscreen image viewer: a pager of zoomable photos with a close button, a selection checkbox
 * and drag-to-dismiss fading. setupViews builds the pager adapter before the TouchHandler, because
 * the handler receives that adapter. The start page comes from saved state or arguments and is
 * applied to the pager once onPhotosLoaded fills the adapter. Touches arrive from a ViewerHost
 * activity through interceptTouchEvent and are passed to the TouchHandler. Dismiss callbacks fade
 * the background, the controls and the status bar, and several callbacks end by calling
 * pickerHost.hideProgress.
 */
package ru.tinkoff.core.photopicker.navigation

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import ru.tinkoff.core.photopicker.LayoutIds
import ru.tinkoff.core.photopicker.ViewIds
import ru.tinkoff.core.photopicker.fragment.BasePickerFragment
import ru.tinkoff.core.photopicker.gallery.GalleryItem
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DismissListener
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DismissPager
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.MultiTouchViewPager

internal class FullscreenImageFragment :
    BasePickerFragment(),
    DismissListener,
    DismissPager.DismissListener,
    TouchInterceptor {

    /**
     * Page to show or restore; it is saved in onSaveInstanceState and kept up to date by the page
     * listener.
     */
    private var currentPage: Int = 0
    private lateinit var imageAdapter: ImagePagerAdapter
    /**
     * Stays null if no context was available in initController; touches are then reported as not
     * handled.
     */
    private var controller: TouchHandler? = null

    override fun getLayoutId(): Int = LayoutIds.picker_fragment_gallery_page

    override fun isStatusBarVisible(): Boolean {
        return false
    }

    override fun setupViews() {
        // The adapter must exist before initController, which passes imageAdapter to TouchHandler;
        // reading the lateinit property earlier would throw.
        setupPager()
        initController()
        requireView().findViewById<AppCompatImageView>(ViewIds.closeButton).setOnClickListener {
            pickerHost?.hideProgress()
        }
        // Scrolls the host to the page being viewed, then syncs the checkbox with whether that
        // page is selectable.
        requireView().findViewById<AppCompatImageView>(ViewIds.selectButtonOverlay).setOnClickListener {
            pickerHost?.scrollToPosition(getCurrentPage())
            requireView().findViewById<AppCompatCheckBox>(ViewIds.selectButton).isChecked = pickerHost?.isSelectable(getCurrentPage()) ?: false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewerHost()?.onViewerDestroyed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        pickerHost?.hideProgress()
    }

    override fun onDismiss() {
        pickerHost?.hideProgress()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_START_POSITION, currentPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes priority over the arguments; a missing key reads as 0, and null
        // arguments fall back to 0 through the elvis.
        currentPage = if (savedInstanceState != null) {
            savedInstanceState.getInt(STATE_START_POSITION)
        } else {
            arguments?.getInt(EXTRA_START_POSITION)
        } ?: 0

        // Registers this fragment so the host activity forwards its touch events to
        // interceptTouchEvent.
        getViewerHost()?.registerTouchInterceptor(this)
    }

    override fun onDismissReset() {
        // A zoomed page is brought back to scale 1 when the dismiss drag is cancelled.
        if (imageAdapter.isZoomed(getCurrentPage())) {
            imageAdapter.resetZoom(getCurrentPage())
        }
        pickerHost?.hideProgress()
    }

    override fun onDismissProgress(dragDistance: Float, viewHeight: Int) {
        // Alpha drops by a quarter for each full view height dragged, in either direction: with
        // viewHeight 1000 and a drag of -400, it is 1 - 400/4000 = 0.9.
        val percentage = 1 - 1 / viewHeight.toFloat() / 4 * Math.abs(dragDistance)

        requireView().findViewById<View>(ViewIds.backgroundView).alpha = percentage
        requireView().findViewById<ConstraintLayout>(ViewIds.controlGroup).alpha = percentage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fade the status bar together with the background, keeping its RGB part
            activity?.window?.statusBarColor = ((percentage * 255).toInt() shl 24) or (activity!!.window.statusBarColor and 0x00ffffff)
        }
    }

    override fun onPhotosLoaded(data: List<GalleryItem>) {
        // The start page is applied only after the items are set, so the pager has a page at that
        // index to move to.
        imageAdapter.setItems(data)
        requireView().findViewById<MultiTouchViewPager>(ViewIds.fullscreenImagesPager).setCurrentItem(currentPage)
    }

    override fun interceptTouchEvent(ev: MotionEvent, callSuperTouch: () -> Boolean): Boolean {
        // callSuperTouch is passed through so the handler can fall back to the default dispatch.
        return controller?.dispatchTouchEvent(ev, callSuperTouch) ?: false
    }

    /**
     * Reads the pager itself rather than the cached currentPage field.
     */
    private fun getCurrentPage() = requireView().findViewById<MultiTouchViewPager>(ViewIds.fullscreenImagesPager).currentItem

    private fun getViewerHost(): ViewerHost? {
        // Only an activity that implements ViewerHost gets the registration and the destroy
        // notification; otherwise both are skipped.
        if (activity is ViewerHost) return activity as ViewerHost
        return null
    }

    private fun initController() {
        val context = this.context ?: return

        controller = TouchHandler(
            requireView().findViewById(ViewIds.rootContainer),
            requireView().findViewById(ViewIds.dismissView),
            this,
            this,
            context,
            requireView().findViewById(ViewIds.fullscreenImagesPager),
            requireView().findViewById(ViewIds.controlGroup),
            imageAdapter,
            {
                // Tap callback for the handler, doing the same scroll and checkbox sync as the
                // select overlay.
                pickerHost?.scrollToPosition(getCurrentPage())
                requireView().findViewById<AppCompatCheckBox>(ViewIds.selectButton).isChecked = pickerHost?.isSelectable(getCurrentPage()) ?: false
            }
        )
        controller?.attach()
    }

    private fun setupPager() {
        // With no loader, pages are still created but no image is loaded into them.
        imageAdapter = ImagePagerAdapter(imageLoaderProvider?.getFullLoader())
        requireView().findViewById<MultiTouchViewPager>(ViewIds.fullscreenImagesPager).let {
            it.setAdapter(imageAdapter)
            it.addOnPageChangeListener(createPageListener())
        }
    }

    private fun createPageListener() = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        // Runs on every scroll frame; currentPage and the checkbox follow the pager's current
        // item, which changes only when a page is selected, not while dragging.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            currentPage = getCurrentPage()
            requireView().findViewById<AppCompatCheckBox>(ViewIds.selectButton).isChecked = pickerHost?.isSelectable(currentPage) ?: false
        }

        override fun onPageSelected(position: Int) {}
    }

    companion object {
        private const val EXTRA_START_POSITION = "extra_start_position"
        private const val STATE_START_POSITION = "state_start_position"

        /**
         * The start position goes into the arguments, which onViewCreated reads when there is no
         * saved state.
         */
        fun newInstance(startPosition: Int): FullscreenImageFragment {
            return FullscreenImageFragment().apply {
                arguments = Bundle().also {
                    it.putInt(EXTRA_START_POSITION, startPosition)
                }
            }
        }
    }
}
