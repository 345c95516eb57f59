/*
 * Routes touches in a fullscreen image pager between overlaid controls, the pager and a
 * swipe-to-dismiss handler. attach must run before any dispatch, because it builds the lateinit
 * detectors and the dismiss listener. dispatchTouchEvent then feeds the gesture and scale
 * detectors and picks a target from the zoom state, a multi-touch flag and the swipe direction.
 * Both the flag and the direction reset on every ACTION_DOWN.
 */
package ru.tinkoff.core.photopicker.navigation

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DirectionDetector
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DirectionDetector.SwipeDirection
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DismissListener
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DismissPager
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.MultiTouchViewPager

internal class TouchHandler constructor(
    private val rootContainer: ViewGroup,
    private val dismissView: ViewGroup,
    private val dismissListener: DismissListener,
    private val moveListener: DismissPager.DismissListener,
    private val context: Context,
    internal val fullscreenImagesPager: MultiTouchViewPager,
    private val controlGroup: ViewGroup,
    private val imageAdapter: ImagePagerAdapter,
    internal val onPhotoClicked: () -> Unit,
) {

    private lateinit var swipeDismissListener: DismissPager
    private lateinit var directionDetector: DirectionDetector
    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetectorCompat

    /**
     * Cleared on ACTION_DOWN and read after directionDetector has seen the event, to pick dismiss
     * or pager.
     */
    internal var direction: SwipeDirection? = null
    /**
     * Latched when a second pointer or a scale gesture appears before any direction, and held
     * until the next ACTION_DOWN, so that gesture never starts a dismiss.
     */
    private var multiTouch = false

    fun attach() {
        fullscreenImagesPager.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        swipeDismissListener = DismissPager(dismissView, dismissListener, moveListener)
        rootContainer.setOnTouchListener(swipeDismissListener)

        directionDetector = ViewerSwipeView(this, context)
        // The listener does nothing; this detector is kept only for isInProgress.
        scaleDetector = ScaleGestureDetector(context, ScaleGestureDetector.SimpleOnScaleGestureListener())
        gestureDetector = GestureDetectorCompat(context, SingleTapListener(this))
    }

    fun dispatchTouchEvent(ev: MotionEvent, superDispatchTouchEvent: () -> Boolean): Boolean {

        // Overlaid controls get first claim; an event they consume skips the detectors and all
        // other routing.
        if (controlGroup.dispatchTouchEvent(ev)) return true

        feedGestureDetectors(ev)

        // Scaling or multi-finger gestures before a swipe direction is known go to the pager
        if (direction == null && (scaleDetector.isInProgress || ev.pointerCount > 1)) {
            multiTouch = true
            return fullscreenImagesPager.dispatchTouchEvent(ev)
        }

        // A zoomed image gets the default dispatch, before direction detection runs.
        if (imageAdapter.isZoomed(getCurrentPosition())) {
            return superDispatchTouchEvent()
        }

        directionDetector.onTouchEvent(ev)
        when (direction) {
            SwipeDirection.UP, SwipeDirection.DOWN -> if (!multiTouch && fullscreenImagesPager.isIdle()) {
                return swipeDismissListener.onTouch(rootContainer, ev)
            }
            SwipeDirection.LEFT, SwipeDirection.RIGHT -> return fullscreenImagesPager.dispatchTouchEvent(ev)
            else -> Unit
        }
        // Events with no direction yet, and vertical ones blocked above, are consumed without
        // moving anything.
        return true
    }

    private fun getCurrentPosition() = fullscreenImagesPager.currentItem

    private fun forwardToDismissAndPager(ev: MotionEvent) {
        swipeDismissListener.onTouch(rootContainer, ev)
        fullscreenImagesPager.dispatchTouchEvent(ev)
    }

    private fun feedGestureDetectors(ev: MotionEvent) {
        when (ev.action) {
            // ACTION_DOWN and ACTION_UP reach both the pager and the dismiss listener whatever the
            // later routing, so each sees every gesture start and end.
            MotionEvent.ACTION_DOWN -> resetGesture(ev)
            MotionEvent.ACTION_UP -> forwardToDismissAndPager(ev)
        }
        gestureDetector.onTouchEvent(ev)
        scaleDetector.onTouchEvent(ev)
    }

    private fun resetGesture(ev: MotionEvent) {
        direction = null
        multiTouch = false
        fullscreenImagesPager.dispatchTouchEvent(ev)
        swipeDismissListener.onTouch(rootContainer, ev)
    }
}
