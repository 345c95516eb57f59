/*
 * Callers pass every touch event to onTouchEvent and a subclass receives the result in
 * onDirectionChanged. The detected flag ties the steps together: ACTION_DOWN stores the start
 * point and clears it, the first move past the slop sets it and reports, and ACTION_UP or
 * ACTION_CANCEL clears it again.
 */
package ru.tinkoff.core.photopicker.gallerypager.imageviewer

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Tells the direction of a one-finger swipe once it has moved past the touch slop: the axis that
 * moved most, reported once per gesture.
 */
abstract class DirectionDetector(context: Context?) {

    enum class SwipeDirection { UP, DOWN, LEFT, RIGHT }

    /**
     * Without a context the slop falls back to 8.
     */
    private val touchSlop = context?.let { ViewConfiguration.get(it).scaledTouchSlop } ?: 8
    private var startX = 0f
    private var startY = 0f
    private var detected = false

    abstract fun onDirectionChanged(direction: SwipeDirection)

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                detected = false
            }
            MotionEvent.ACTION_MOVE -> if (!detected) {
                val dx = event.x - startX
                val dy = event.y - startY
                // The distance is measured from the down point. With a slop of 8, dx=6 and dy=-10
                // give about 11.7, which passes; |dy| is larger and dy is negative, so the result
                // is UP.
                if (Math.hypot(dx.toDouble(), dy.toDouble()) > touchSlop) {
                    detected = true
                    onDirectionChanged(
                        if (Math.abs(dx) > Math.abs(dy)) {
                            if (dx > 0) SwipeDirection.RIGHT else SwipeDirection.LEFT
                        } else {
                            if (dy > 0) SwipeDirection.DOWN else SwipeDirection.UP
                        }
                    )
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> detected = false
        }
        // Always false, so the event is never consumed here and other handlers still get it.
        return false
    }
}
