/*
 * Draws a rounded progress bar as two ShapeDrawables pinned to the view's bottom edge: the
 * background spans the full width, and the progress bar spans position/total of it. Setting
 * position or total, laying out, or calling setProgress recomputes both bounds through updateBars.
 * animateTo tweens position with a ValueAnimator and hands the target to its listeners.
 */
package me.gardavia.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import me.gardavia.R
import kotlin.math.max

class ProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private lateinit var backgroundDrawable: Drawable
    private lateinit var progressDrawable: Drawable

    /**
     * Each assignment recomputes the bars; total does so only when its value actually changes.
     */
    var position = 0f
        set(value) {
            field = value
            updateBars()
        }
    var total = 4
        set(value) {
            if (field != value) {
                field = value
                updateBars()
            }
        }
    private var barHeight = 36
    /**
     * Half the bar height, e.g. 36 gives 18, so the ends are semicircles.
     */
    private val cornerRadius
        get() = barHeight shr 1

    init {
        backgroundDrawable = createBarDrawable(ContextCompat.getColor(context, R.color.progress_bar_bg))
        progressDrawable = createBarDrawable(ContextCompat.getColor(context, R.color.progress_bar_valid))
        barHeight = context.resources.getDimensionPixelSize(R.dimen.progress_bar_height)
        // Before layout, width and height are 0, so onLayout recomputes the bounds once the size
        // is known.
        setProgress(0, total)
    }

    override fun onDraw(canvas: Canvas) {
        backgroundDrawable.draw(canvas)
        progressDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // invalidateView is false here because a draw follows layout anyway.
        updateBars(invalidateView = false)
    }

    fun setColor(@ColorRes color: Int) {
        // The new drawable starts barHeight wide from createBarDrawable; its proper width is set
        // on the next updateBars.
        progressDrawable = createBarDrawable(ContextCompat.getColor(context, color))
        invalidate()
    }

    /**
     * Without animation, the position setter already updates the bars. With animation, the tween
     * runs from the current position to the target over 120 ms.
     */
    fun animateTo(position: Float, animate: Boolean = true) {
        if (!animate) {
            this.position = position
            updateBars()
            return
        }
        with(ValueAnimator.ofFloat(this.position, position)) {
            duration = 120L
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener(ProgressUpdateListener(this@ProgressBar, this))
            addListener(ProgressEndListener(this@ProgressBar, position))
            start()
        }
    }

    fun setProgress(position: Int, total: Int) {
        this.position = position.toFloat()
        this.total = total
        updateBars()
    }

    private fun updateBars(invalidateView: Boolean = true) {
        // Example: position 2, total 4 and width 400 give 200 px; max(total, 1) keeps a total of 0
        // from dividing by zero.
        setBarWidth(progressDrawable, (position * width / max(total, 1)).toInt())
        setBarWidth(backgroundDrawable, width)
        if (invalidateView) {
            invalidate()
        }
    }

    private fun createBarDrawable(@ColorInt color: Int): Drawable {
        val rounds = cornerRadius.toFloat()
        val roundRectShape = RoundRectShape(floatArrayOf(rounds, rounds, rounds, rounds, rounds, rounds, rounds, rounds), null, null)
        return ShapeDrawable(roundRectShape).apply {
            paint.color = color
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.isAntiAlias = true
            setBarWidth(this, barHeight)
        }
    }

    private fun setBarWidth(shapeDrawable: Drawable, width: Int) {
        val bottom = height
        // A width of 0 draws nothing; any other width is raised to at least two radii, e.g. 10 px
        // becomes 36 with radius 18, so the rounded ends fit. The bar sits barHeight tall against
        // the bottom edge.
        val right = if (width == 0) 0 else max(width, cornerRadius * 2)
        shapeDrawable.setBounds(0, bottom - barHeight, right, bottom)
    }
}
