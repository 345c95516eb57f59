/*
 * Clears suppressAnimations on a PinDotView when an animation ends and, if built with
 * requestFocusOnEnd, gives the view focus.
 */
package me.gardavia.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener internal constructor(
    private val view: PinDotView,
    private val requestFocusOnEnd: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so the flag is cleared even when the
        // animation is cut short.
        view.suppressAnimations = false
        if (requestFocusOnEnd) {
            view.requestFocus()
        }
    }
}
