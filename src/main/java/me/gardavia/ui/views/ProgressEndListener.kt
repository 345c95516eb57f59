package me.gardavia.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Lands the bar exactly on the target position when the animation ends.
 */
internal class ProgressEndListener(
    private val progressBar: ProgressBar,
    private val position: Float
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        progressBar.position = position
    }
}
