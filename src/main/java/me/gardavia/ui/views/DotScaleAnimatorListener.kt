/*
 * A delayed update listener that, once its delay starts, snapshots each dot's scale and colour
 * from its state into the shared arrays. It then animates every dot from the active look back to
 * that snapshot.
 */
package me.gardavia.ui.views

import android.animation.ValueAnimator

class DotScaleAnimatorListener internal constructor(
    private val view: PinDotView,
    private val startScales: FloatArray,
    private val colors: IntArray,
    private val activeColor: Int,
    private val activeScale: Float
) : PinDotView.DelayedUpdateListener() {

    /**
     * Fills startScales and colors in place. Both arrays need at least pinLength entries, and any
     * holder of the same arrays sees the new values.
     */
    override fun onAnimationDelayStart() {
        (0 until view.pinLength).forEach {
            val dotView = view.dots[it].state
            startScales[it] = view.scaleForState(dotView)
            colors[it] = view.colorForState(dotView)
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        super.onAnimationUpdate(animation)
        val fraction = animation.animatedValue as Float

        for (i in 0 until view.pinLength) {
            val dotView = view.dots[i].imageView

            // The blend runs from activeColor at fraction 0 to the snapshot colour at 1, so at 0.5
            // a dot sits halfway. Dots whose snapshot already equals the active colour or scale
            // are left untouched.
            if (colors[i] != activeColor) {
                val color = view.argbEvaluator.evaluate(fraction, activeColor, colors[i]) as Int
                view.tint(dotView, color)
            }

            if (startScales[i] != activeScale) {
                val scale = view.floatEvaluator.evaluate(fraction, activeScale, startScales[i])!!
                dotView.scaleX = scale
                dotView.scaleY = scale
            }
        }
    }
}
