package me.gardavia.ui.views

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Applies the animated scale to both axes of one dot.
 */
internal class ScaleUpdateListener(private val dotImage: ImageView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        dotImage.scaleX = scale
        dotImage.scaleY = scale
    }
}
