/*
 * Draws a dragged copy of a view in two layers: an image over a filled placeholder frame inside a
 * host ViewGroup, and a second image in an overlay window added through WindowManager. show must
 * be called once after construction. moveDrag then places both images, and animateDrop or cancel
 * ends with an animation whose DragAnimationListener removes the layers and recycles the captured
 * bitmap.
 */
package me.gardavia.screens.main.tabs.documents.dnd

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import me.gardavia.R
import me.gardavia.helpers.gone

class DragDropViewController(
        private val context: Context,
        internal val originalDndView: View,
        private val topInset: Int,
        private val headerHeight: Int,
        internal val outdoorLayoutDrawingDnd: ViewGroup,
        internal val onDropListener: () -> Unit
) {

    internal lateinit var dndFrame: View
    internal lateinit var layoutDrawingDnd: FrameLayout
    /**
     * Looked up on first use, which is when show adds the overlay window.
     */
    internal val windowManager by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    internal val outdoorImage: ImageView
    private val dragImage: ImageView
    /**
     * Start position of the original view: screen x, and screen y minus topInset, which matches
     * the overlay window placed at y = topInset.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f
    private val width: Int
    private val height: Int

    // last touch position, the drop animation shrinks the dragged image towards it
    private var touchX: Float = 0f
    private var touchY: Float = 0f

    init {
        val bitmap = originalDndView.captureBitmap()
        val drawable = BitmapDrawable(context.resources, bitmap)

        // Both images share one drawable and so one bitmap.
        outdoorImage = ImageView(context).apply { background = drawable }
        dragImage = ImageView(context).apply { background = drawable }

        IntArray(2).also { originalDndView.getLocationOnScreen(it) }.apply {
            startX = this[0].toFloat()
            // Example: an original at screen y 300 with topInset 80 gives startY 220.
            startY = this[1] - topInset.toFloat()
        }

        width = originalDndView.width
        height = originalDndView.height
    }

    /**
     * The frame is added before the host image, so the image draws above it; the overlay comes
     * last.
     */
    fun show() {
        addDndFrame()
        addOutdoorImage()
        addDragLayer()
    }

    fun cancel() = slideBackToOrigin()

    fun animateDrop() {
        outdoorImage.gone()

        // Moves the image so its center reaches the last touch point while it shrinks to nothing;
        // with width 200 and touchX 500 the target x is 400.
        val tx = ObjectAnimator.ofFloat(dragImage, View.X, dragImage.x, touchX - width / 2)
        val ty = ObjectAnimator.ofFloat(dragImage, View.Y, dragImage.y, touchY - height / 2)
        val sx = ObjectAnimator.ofFloat(dragImage, View.SCALE_X, 1f, 0f)
        val sy = ObjectAnimator.ofFloat(dragImage, View.SCALE_Y, 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(dndFrame, View.ALPHA, 1f, 0f)

        AnimatorSet().apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(tx, ty, sx, sy, alpha)
            // This listener runs the drop callback instead of restoring the original.
            addListener(createAnimatorListener(true))
        }.start()
    }

    fun moveDrag(dx: Float, dy: Float) {
        // Because dx is down minus current, subtracting it moves the image with the finger.
        val newX = startX - dx
        val newY = startY - dy

        dragImage.apply {
            x = newX
            y = newY
        }
        outdoorImage.apply {
            x = newX
            // The host image keeps the same headerHeight offset as in addOutdoorImage, so the two
            // layers keep their relative position during the drag.
            y = newY - headerHeight
        }
    }

    fun setTouchPosition(x: Float, y: Float) {
        touchX = x
        touchY = y
    }

    internal fun recycleBitmaps() {
        // Both backgrounds hold the same bitmap; the isRecycled check keeps the second pass from
        // recycling it again.
        for (imageDrawable in listOf(outdoorImage.background, dragImage.background)) {
            if (imageDrawable != null && imageDrawable is BitmapDrawable) {
                val bitmap = imageDrawable.bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
    }

    private fun View.captureBitmap(): Bitmap {
        clearFocus()
        isPressed = false

        // store the current drawing cache flag
        val willNotCache = willNotCacheDrawing()
        setWillNotCacheDrawing(false)

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        val color = drawingCacheBackgroundColor
        drawingCacheBackgroundColor = 0

        // A cache built with another background color is dropped so that the rebuild uses the
        // transparent one.
        if (color != 0)
            destroyDrawingCache()

        buildDrawingCache()

        val cacheBitmap = drawingCache
        if (cacheBitmap == null)
            throw RuntimeException("failed getViewBitmap($this)")

        // Copied because the drawing cache is destroyed right after.
        val bitmap = Bitmap.createBitmap(cacheBitmap)

        // Restore the view
        destroyDrawingCache()
        setWillNotCacheDrawing(willNotCache)
        drawingCacheBackgroundColor = color

        return bitmap
    }

    private fun slideBackToOrigin() {
        // Only the host image animates back; the overlay copy is hidden at once.
        dragImage.gone()

        val tx = ObjectAnimator.ofFloat(outdoorImage, View.X, startX)
        val ty = ObjectAnimator.ofFloat(outdoorImage, View.Y, startY - headerHeight)

        val animatorSet = AnimatorSet().apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(tx, ty)
            addListener(createAnimatorListener())
        }

        // Started through post on the host layout, so it runs on a later pass of its message
        // queue.
        outdoorLayoutDrawingDnd.post { animatorSet.start() }
    }

    /**
     * With drop false the original view is shown again when the animation ends; with true
     * onDropListener is called.
     */
    private fun createAnimatorListener(drop: Boolean = false) = DragAnimationListener(this, drop)

    private fun addDndFrame() {
        with(View(context)) {
            // Placeholder frame at the original view's slot, under the host image that moves away
            // from it.
            background = ContextCompat.getDrawable(context, R.drawable.card_area_filled)
            x = startX
            y = startY - headerHeight

            dndFrame = this
            outdoorLayoutDrawingDnd.addView(dndFrame, FrameLayout.LayoutParams(
                    this@DragDropViewController.width,
                    this@DragDropViewController.height
            ))
        }
    }

    private fun addOutdoorImage() = outdoorImage.apply {
        x = startX
        y = startY - headerHeight

        outdoorLayoutDrawingDnd.addView(this, FrameLayout.LayoutParams(
                this@DragDropViewController.width,
                this@DragDropViewController.height
        ))
    }

    private fun addDragLayer() {
        layoutDrawingDnd = FrameLayout(context)
        windowManager.addView(layoutDrawingDnd, createWindowLayoutParams())

        FrameLayout.LayoutParams(width, height).run {
            dragImage.apply {
                x = startX
                y = startY
            }

            layoutDrawingDnd.addView(dragImage, this)
        }

        // The original is made invisible only on a later pass of the overlay's message queue,
        // after the overlay window has been added.
        layoutDrawingDnd.post(ShowOriginalViewRunnable(this))
    }

    private fun createWindowLayoutParams(): WindowManager.LayoutParams {
        val metrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }

        return WindowManager.LayoutParams().apply {
            // A sub-panel window that takes no focus, so key input stays with the activity window,
            // and that may extend past the screen limits.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            format = PixelFormat.RGBA_8888
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            flags = flags or (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

            gravity = Gravity.TOP or Gravity.START
            y = topInset
            x = 0
            // Covers the screen below the inset: a 2000 px display with topInset 80 gives a 1920
            // px tall window.
            height = metrics.heightPixels - topInset
            width = metrics.widthPixels
        }
    }

    companion object

}
