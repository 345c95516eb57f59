/*
 * Camera screen of a photo picker that shows a live camera preview above a horizontal strip of
 * gallery thumbnails. setupViews starts the camera, builds the strip's adapter and wires each
 * button to a listener class that calls back into this fragment. takePicture writes the shot to a
 * file, then hands a scaled, rotated bitmap and that file to BitmapSaveCallback. showPreview flies
 * a bitmap from full screen onto the first thumbnail slot. Gallery changes arrive through
 * onPhotosLoaded, which updates the selection badge, enables or dims the capture button against
 * the photo limit, and trims the strip.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.logcat
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch
import java.io.File
import kotlinx.android.synthetic.main.picker_fragment_camera_with_thumbnails.*
import ru.tinkoff.core.photopicker.CameraItemDecoration
import me.gardavia.R
import ru.tinkoff.core.photopicker.fragment.BasePickerFragment
import ru.tinkoff.core.photopicker.gallery.GalleryItem
import ru.tinkoff.core.photopicker.utils.animatorListener
import ru.tinkoff.core.photopicker.utils.hide
import ru.tinkoff.core.photopicker.utils.show

internal class CameraFragment : BasePickerFragment() {

    /**
     * Half the expanded strip height in pixels, given with decorationSideOffset to
     * CameraItemDecoration; lazy because resources can only be read once the fragment is attached.
     */
    internal val decorationOffset by lazy {
        (resources.getDimension(R.dimen.picker_rv_expanded_height) / 2).toInt()
    }
    internal val decorationSideOffset by lazy {
        resources.getDimension(R.dimen.picker_rv_expanded_height).toInt()
    }
    /**
     * Set when a capture starts so takePicture ignores further taps; in this class it is cleared
     * only when that capture throws.
     */
    internal var capturing: Boolean = false
    /**
     * Holds the running preview animation so onStop can cancel it.
     */
    private var animator: Animator? = null
    /**
     * Extra slots added to the gallery limit in onPhotosLoaded; kept across recreation under
     * "extra_added_photo_restore".
     */
    internal var addedPhotoCount: Int = 0
    private lateinit var adapter: GalleryAdapter
    /**
     * Assigned in setupCamera, which must have run before onStop or setFlash touch it.
     */
    internal lateinit var fotoapparat: Fotoapparat

    companion object Factory {

        /**
         * Both limits are read back from arguments later; in each place a value of 0 means no
         * limit.
         */
        fun newInstance(galleryLimit: Int, photoLimit: Int): CameraFragment {
            val fragment = CameraFragment()
            fragment.arguments = Bundle().apply {
                putInt("extra_camera_gallery_limit", galleryLimit)
                putInt("extra_photo_limit", photoLimit)
            }
            return fragment
        }
    }

    override fun isStatusBarVisible(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.picker_fragment_camera_with_thumbnails
    }

    /**
     * The select button stays disabled until onPhotosLoaded reports at least one checked item.
     */
    override fun setupViews() {
        selectBtn.isEnabled = false
        setupCamera()
        setupGallery()
        closeCameraBtn.setOnClickListener(ToolbarBackListener(this))
        openGalleryBtn.setOnClickListener(NavigationClickListener(this))
        flashCheckbox.setOnCheckedChangeListener(SelectAllCheckListener(this))
        selectBtn.setOnClickListener(ActionClickListener(this))
        captureBtn.setOnClickListener(CaptureClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null and the count stays 0.
        savedInstanceState?.let {
            addedPhotoCount = it.getInt("extra_added_photo_restore")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("extra_added_photo_restore", addedPhotoCount)
    }

    override fun onStop() {
        super.onStop()
        // Stops any preview animation before the camera is released.
        animator?.cancel()
        fotoapparat.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galleryList.addItemDecoration(CameraItemDecoration(decorationOffset, decorationSideOffset))
    }

    private fun setupCamera() {
        val context = context ?: return
        val view = cameraView
        val configuration = CameraConfiguration.builder()
            .flash(off())
            .focusMode(continuousFocusPicture())
            .build()
        fotoapparat = Fotoapparat(
            context = context,
            view = view,
            cameraConfiguration = configuration,
            logger = logcat()
        )
        fotoapparat.start()
    }

    private fun setupGallery() {
        // No item animator, so updateData swaps thumbnails without change animations.
        galleryList.itemAnimator = null
        galleryList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        adapter = GalleryAdapter(
                imageLoaderProvider?.getThumbnailLoader(),
                resources.getDimension(R.dimen.picker_rv_expanded_height),
                resources.getDimension(R.dimen.picker_rv_collapsed_height),
                PhotoSelectListener(this),
                PhotoClickListener(this),
                PhotoCheckListener(this),
                PhotoSelectablePredicate(this)
        )
        galleryList.adapter = adapter
    }

    override fun onRefresh() {
        pickerHost?.clearSelection()
    }

    private fun updateCaptureButton(items: List<GalleryItem>) {
        arguments?.let {
            val photoLimit = it.getInt("extra_photo_limit")

            // A limit of 0 always enables capture; with limit 3, three checked items disable it
            // and two enable it.
            val enabled = if (photoLimit == 0) {
                true
            } else {
                val count = items.count { it.isChecked }
                count != photoLimit
            }

            captureBtn.isEnabled = enabled

            // Starts from the current alpha so repeated updates fade smoothly instead of jumping;
            // 0.2 marks the disabled state.
            val animator = ObjectAnimator.ofFloat(captureBtn, View.ALPHA, captureBtn.alpha, if (enabled) 1F else 0.2F)
            animator.duration = 300
            animator.start()
        }
    }

    override fun onPhotosLoaded(gallery: List<GalleryItem>) {
        updateCaptureButton(gallery)

        val selectedItems = gallery.count { it.isChecked }
        updateSelectedCount(selectedItems)

        arguments?.let {
            val limit = it.getInt("extra_camera_gallery_limit")
            val itemsToShow = when {
                // Photos added during this session widen the window, e.g. limit 10 with 2 added
                // shows the first 12 items; null arguments show the whole gallery.
                limit > 0 -> gallery.take(limit + addedPhotoCount)
                else -> gallery
            }
            adapter.updateData(itemsToShow)
        } ?: adapter.updateData(gallery)
    }

    private fun updateSelectedCount(count: Int) {
        if (count > 0) {
            selectBtnText.text = count.toString()
            selectBtnText.show()
            selectBtn.isEnabled = true
        } else {
            selectBtnText.hide()
            selectBtn.isEnabled = false
        }
    }

    internal fun setFlash(enabled: Boolean) {
        fotoapparat.updateConfiguration(
            UpdateConfiguration(flashMode = if (enabled) torch() else off())
        )
    }

    /**
     * The file is saved first, then the bitmap is sized by PreviewSizeFunction, rotated by
     * RotateBitmapFunction and delivered asynchronously to BitmapSaveCallback along with the file.
     */
    internal fun takePicture(photoResult: PhotoResult) {
        if (capturing) {
            return
        }
        try {
            capturing = true
            val photoFile = createPhotoFile()
            photoResult.saveToFile(photoFile)
            photoResult
                    .toBitmap(PreviewSizeFunction(this))
                    .transform(RotateBitmapFunction)
                    .whenAvailable(BitmapSaveCallback(this, photoFile))
        } catch (e: Exception) {
            // Only a failure thrown while starting these calls clears the flag here.
            capturing = false
        }
    }

    internal fun showPreview(bitmap: Bitmap?, onPreviewShown: () -> Unit, onPreviewFinished: () -> Unit) {
        // Without a bitmap no animation runs: onPreviewFinished fires at once and onPreviewShown
        // never does.
        if (bitmap == null) {
            onPreviewFinished()
            return
        }
        photoPreview.show()
        photoPreview.setImageBitmap(bitmap)

        val itemMargin = resources.getDimension(R.dimen.picker_side_divider_size)
        val previewFrameSpace = resources.getDimension(R.dimen.picker_preview_item_frame_margin)

        // Target is the top-left of the first thumbnail's frame, inside the strip's padding, side
        // divider and frame margin.
        val endX = galleryList.left + galleryList.paddingLeft + itemMargin + previewFrameSpace
        val endY = galleryList.top + galleryList.paddingTop + previewFrameSpace
        // Square side of that frame; dividing by the camera view size gives the final scale, e.g.
        // 120 px over a 1080 px wide view is about 0.11.
        val endSize = galleryList.height - galleryList.paddingTop - galleryList.paddingBottom - 2 * previewFrameSpace

        val endScaleX = endSize / cameraView.width
        val endScaleY = endSize / cameraView.height

        // Scales the preview up, then shrinks and moves it onto the first gallery item.
        whenLaidOut(photoPreview) {
            // Runs only after photoPreview has been measured, since the pivots and start offsets
            // depend on its measured size.
            photoPreview.x = 0F
            photoPreview.y = 0F
            val pivotX = photoPreview.measuredWidth / 2F
            val pivotY = photoPreview.measuredHeight / 2F
            // Scaling 1.2 about the centre pushes each edge out by 10 percent, e.g. width 1000
            // puts the visible left edge at -100; the end phase starts from there so the image
            // does not jump.
            val startX = -photoPreview.measuredWidth * (1.2F - 1) / 2
            val startY = -photoPreview.measuredHeight * (1.2F - 1) / 2

            val xAnim = ObjectAnimator.ofFloat(photoPreview, View.X, startX, endX)
            val yAnim = ObjectAnimator.ofFloat(photoPreview, View.Y, startY, endY)
            val start = createScaleAnimator(photoPreview, 1F, 1.2F, 1F, 1.2F, pivotX, pivotY).apply {
                addListener(animatorListener(onEnd = onPreviewShown))
                duration = 250
                interpolator = AccelerateInterpolator()
            }
            // Pivot switches to the top-left corner, so the X and Y animations move that corner
            // straight onto endX and endY while shrinking to endSize.
            val endScale = createScaleAnimator(photoPreview, 1.2F, endScaleX, 1.2F, endScaleY, 0F, 0F)
            val end = AnimatorSet().apply {
                playTogether(endScale, xAnim, yAnim)
                duration = 300
                interpolator = DecelerateInterpolator()
            }
            // Runs the 250 ms grow phase and then the 300 ms fly phase; the preview is hidden only
            // after both finish.
            val set = AnimatorSet().apply {
                addListener(animatorListener(onEnd = {
                    onPreviewFinished()
                    photoPreview.hide()
                }))
                playSequentially(start, end)
            }
            set.start()
            animator = set
        }
    }

    private fun createScaleAnimator(v: View, from: Float, to: Float, fromY: Float, toY: Float, pivotX: Float, pivotY: Float): Animator {
        val scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, from, to)
        val scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, fromY, toY)
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            // Pivot is applied when each phase starts because both phases share one view but need
            // different pivots.
            addListener(animatorListener(onStart = {
                v.pivotX = pivotX
                v.pivotY = pivotY
            }))
        }
    }

    /**
     * Runs body once after the next layout pass; the listener removes itself first so later
     * layouts do not repeat it.
     */
    private fun whenLaidOut(v: View, body: () -> Unit) {
        v.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                body()
            }
        })
    }

    private fun createPhotoFile(): File {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        // Prefers the host's internal directory and falls back to the public Pictures folder; the
        // name is the current epoch milliseconds plus ".jpeg".
        val dir = pickerHost?.getInternalPhotoSaveDir() ?: path
        val filename = System.currentTimeMillis().toString() + ".jpeg"
        return File(dir, filename)
    }
}
