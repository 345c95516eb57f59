/*
 * Gives a view press feedback: it scales to pressScale on down and back to 1 on up or cancel. On
 * up it performs the click itself when the finger moved less than touchSlop. The scaled flag
 * records whether the press animation has finished. If release comes earlier, the scale-back waits
 * for it to end, and with releaseAnimated so does the click.
 */
package ru.tinkoff.core.gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import kotlin.math.hypot

internal class PressScaleTouchListener(
    private val touchSlop: Int,
    private val releaseAnimated: Boolean,
    private val pressScale: Float
) : View.OnTouchListener {

    private var downX: Float = 0F
    private var downY: Float = 0F
    private var scaled: Boolean = false

    /**
     * Returning false on down lets the view's own onTouchEvent run as well. Up and cancel return
     * true, so the click comes only from performClick here.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (event.action) {
        ACTION_DOWN -> {
            animateScale(view, true, false)
            downX = event.x
            downY = event.y
            false
        }

        ACTION_UP -> {
            view.isPressed = false
            // Distance from the down point: a move of (3, 4) gives 5, which counts as a click when
            // touchSlop is 8.
            val shouldClick = hypot(
                (downX - event.x).toDouble(),
                (downY - event.y).toDouble()
            ) < touchSlop
            if (releaseAnimated) {
                animateScale(view, false, shouldClick)
            } else {
                if (shouldClick) {
                    view.performClick()
                }
                animateScale(view, false, false)
            }
            true
        }

        ACTION_CANCEL -> {
            view.isPressed = false
            animateScale(view, false, false)
            true
        }

        else -> false
    }

    private fun animateScale(view: View, pressed: Boolean, performClick: Boolean) {
        val scale = if (pressed) pressScale else 1f

        // A release animates right away only if the press animation already ended; otherwise the
        // else branch waits.
        if (pressed || scaled) {
            view.animate().cancel()

            view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(PRESS_SCALE_DURATION_MS)
                .apply {
                    if (pressed) {
                        scaled = false
                        setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                scaled = true
                            }
                        })
                    } else {
                        // Removes the press listener, which would otherwise stay on the view's
                        // animator.
                        setListener(null)

                        if (performClick) {
                            view.performClick()
                        }
                    }
                }
        } else {
            // Release before the press animation finished: wait for it, then scale back
            view.animate().setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Marking scaled first makes the repeated call take the animating branch
                    // instead of waiting again.
                    scaled = true
                    animateScale(view, false, performClick)
                }
            })
        }
    }

    companion object {
        private const val PRESS_SCALE_DURATION_MS = 100L
    }
}
