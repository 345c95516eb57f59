/*
 * Shows one zoomable gallery image that the user can drag vertically to dismiss.
 * onInterceptTouchEvent takes over a gesture only at minimum zoom, past the touch slop and with
 * one pointer. onTouchEvent then moves the image, reports a background alpha to the
 * GalleryListener, and on release either asks the listener to close or animates the image back.
 * loadImage runs the load through a GalleryImageLoader, switches the progress and error views and
 * records whether it succeeded.
 */
package ru.tinkoff.core.gallery

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.math.MathUtils
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import ru.tinkoff.core.gallery.ui.widgets.GallerySmoothProgress
import kotlin.math.abs
import me.gardavia.R

class GalleryPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GalleryItemView(context, attrs, defStyleAttr) {

    private val photoView: PhotoView
    private val attacher: PhotoViewAttacher
    private val progressView: GallerySmoothProgress
    private val errorView: View
    /**
     * Raw Y of the last down, or null when the image was zoomed in at that moment, which blocks
     * interception for the whole gesture.
     */
    private var dragStartY: Float? = null
    /**
     * True from the first handled move until up or cancel, so onDragStarted fires once per drag.
     */
    private var dragging = false
    private val dismissThreshold: Int = context.resources.getDimensionPixelSize(
        R.dimen.gallery_min_translation_to_dismiss
    )
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: GalleryListener? = null

    /**
     * Written only by the loadImage callbacks; stays false until a load succeeds.
     */
    private var loadingSuccess = false
        set(value) {
            field = value
        }

    init {
        inflate(context, R.layout.gallery_view_pager_item, this)
        photoView = findViewById(R.id.gallery_view_pager_item_image)
        attacher = PhotoViewAttacher(photoView)
        progressView = findViewById(R.id.gallery_view_pager_item_progress)
        errorView = findViewById(R.id.gallery_view_pager_item_loading_error)
    }

    override fun getLoadingSuccess(): Boolean {
        return loadingSuccess
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = if (isAtMinScale()) event.rawY else null
                // Never intercepts the down, so the PhotoView still receives it for zooming and
                // taps.
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragStartY == null) {
                    false
                } else {
                    val yDiff = event.rawY - dragStartY!!
                    // With a touch slop of 8 px, a 5 px vertical move stays with the PhotoView and
                    // a 12 px move is intercepted. With two pointers nothing is intercepted.
                    if (isAtMinScale() && abs(yDiff) > touchSlop && event.pointerCount == 1) {
                        true
                    } else {
                        false
                    }
                }
            }
            else -> super.onInterceptTouchEvent(event)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    dragging = true
                    listener?.onDragStarted()
                }
                // The image follows the finger's offset from the down point, in either direction.
                setImageTranslationY(event.rawY - dragStartY!!)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Compares the distance moved, up or down, with the dismiss threshold; a shorter
                // drag springs back instead.
                if (abs(photoView.translationY) > dismissThreshold) {
                    listener?.close()
                } else {
                    // Each animated value goes through setImageTranslationY, so the reported alpha
                    // climbs back as the image returns to 0.
                    val animator = ValueAnimator.ofFloat(photoView.translationY, 0f)
                    animator.interpolator = DecelerateInterpolator()
                    animator.addUpdateListener { valueAnimator ->
                        setImageTranslationY(valueAnimator.animatedValue as Float)
                    }
                    animator.start()
                }
                false
            }
            else -> false
        }
    }

    override fun setListener(listener: GalleryListener) {
        this.listener = listener
    }

    override fun setOnOutsideTapListener(listener: () -> Unit) {
        attacher.setOnOutsidePhotoTapListener { listener() }
    }

    override fun setOnTapListener(listener: () -> Unit) {
        attacher.setOnPhotoTapListener { _, _, _ -> listener() }
    }

    private fun isAtMinScale(): Boolean = attacher.scale <= attacher.minimumScale

    private fun setImageTranslationY(translationY: Float) {
        // Alpha is 255 minus a third of the distance. At 300 px it is 255 - 100 = 155; at 600 px
        // the value 55 is clamped up to 64.
        photoView.translationY = translationY
        // Background alpha fades from 255 down to 64 as the image is dragged away
        listener?.onBackgroundAlphaChanged(
            MathUtils.clamp(
                255.0 - Math.abs(translationY.toInt() * (1 / 3.0)),
                64.0, 255.0
            ).toInt()
        )
    }

    fun loadImage(galleryImageLoader: GalleryImageLoader, item: GalleryItem) {
        progressView.startWithoutDelay()
        galleryImageLoader.loadWithCallback(
            item, photoView,
            object : GalleryImageLoader.LoadCallback {
                override fun onError(e: Exception) {
                    progressView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                    loadingSuccess = false
                    // onImageLoaded is sent on both outcomes; getLoadingSuccess tells the listener
                    // which one happened.
                    listener?.onImageLoaded()
                }

                override fun onSuccess() {
                    progressView.finish()
                    progressView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    loadingSuccess = true
                    listener?.onImageLoaded()
                }
            }
        )
    }

    companion object

    /**
     * Callbacks from the page to its host. close fires on a long enough drag, onImageLoaded after
     * any load and onDragStarted once per drag; onBackgroundAlphaChanged reports the alpha while
     * the image moves.
     */
    interface GalleryListener {
        fun close()
        fun onImageLoaded()
        fun onDragStarted()
        fun onBackgroundAlphaChanged(alpha: Int)
    }
}
