/*
 * Copies the animator's current float value into the ProgressBar's position on every frame.
 */
package me.gardavia.ui.views

import android.animation.ValueAnimator

internal class ProgressUpdateListener(
    private val progressBar: ProgressBar,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the animator passed to the constructor, not the callback argument.
        val position = animator.animatedValue as Float
        progressBar.position = position
    }
}
