package me.gardavia.ui.views

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Tints one dot between its old and new state colour as the animated fraction goes from 0 to 1.
 */
internal class ColorUpdateListener(
    private val view: PinDotView,
    private val oldColor: Int,
    private val newColor: Int,
    private val dotImage: ImageView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        view.tint(dotImage, view.argbEvaluator.evaluate(fraction, oldColor, newColor) as Int)
    }
}
