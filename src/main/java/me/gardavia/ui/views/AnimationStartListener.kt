/*
 * Sets suppressAnimations on a PinDotView when an animation starts; AnimationEndListener clears it
 * again.
 */
package me.gardavia.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationStartListener internal constructor(private val view: PinDotView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.suppressAnimations = true
    }
}
