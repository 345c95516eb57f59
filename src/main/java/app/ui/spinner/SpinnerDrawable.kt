/*
 * Draws a rotating open ring. A ValueAnimator sweeps an angle from 0 to 360 once per second,
 * forever, and each update stores the angle and invalidates. draw then paints a 270-degree arc
 * starting at that angle. setVisible starts and stops the animation, and alpha and colour filter
 * go straight to the paint.
 */
package app.ui.spinner

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt

/**
 * A loading spinner: a three-quarter ring of the given colour that turns while the drawable is visible.
 */
class SpinnerDrawable(context: Context, @ColorInt color: Int) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // This is 2 dp: at density 3.0 the stroke is 6 px.
        strokeWidth = 2f * context.resources.displayMetrics.density
        this.color = color
    }
    private val ring = RectF()
    private var rotation = 0f

    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            rotation = it.animatedValue as Float
            invalidateSelf()
        }
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The stroke is centred on the path, so insetting by half its width keeps the ring inside
        // bounds. A 6 px stroke in a 48 px box draws on a rectangle from 3 to 45.
        val inset = paint.strokeWidth / 2
        ring.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        canvas.drawArc(ring, rotation, 270f, false, paint)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) start() else stop()
        return changed
    }

    override fun start() {
        // isStarted stops a restart from 0 degrees when setVisible(true) arrives while the spinner
        // is already turning.
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
