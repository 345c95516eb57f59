/*
 * On each frame, blends the colour of every PIN dot in a PinDotView from colors[i] towards
 * activeColor, and its scale from scales[i] towards activeScale.
 */
package me.gardavia.ui.views

import android.animation.ValueAnimator

internal class DotColorAnimatorListener(
    private val view: PinDotView,
    private val colors: IntArray,
    private val activeColor: Int,
    private val scales: FloatArray,
    private val activeScale: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, as from ValueAnimator.ofFloat; any other type
        // fails this cast.
        val fraction = animation.animatedValue as Float

        for (i in 0 until view.pinLength) {
            val dotView = view.dots[i].imageView
            val color = view.argbEvaluator.evaluate(fraction, colors[i], activeColor) as Int
            view.tint(dotView, color)
            // Dots already at activeScale are left unscaled, so only dots that change size get
            // written to.
            if (scales[i] != activeScale) {
                val scale = view.floatEvaluator.evaluate(fraction, scales[i], activeScale)!!
                dotView.scaleX = scale
                dotView.scaleY = scale
            }
        }
    }
}
