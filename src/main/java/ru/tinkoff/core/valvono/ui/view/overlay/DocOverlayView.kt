/*
 * Draws overlay shapes whose positions and sizes are percentages of this view's size. Setting
 * items or a size change rebuilds a cache of pixel rectangles keyed by group name, and onDraw
 * reads that cache. Static groups are always drawn at full size. Other groups are drawn only while
 * named in enabledFields, scaled about their centre by a value that an animator writes when the
 * group is newly enabled.
 */
package ru.tinkoff.core.valvono.ui.view.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import me.gardavia.R
import kotlin.math.min

class DocOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Holds the size from onSizeChanged and stays 0 until the first layout.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    private val overlayPaint = createPaint(context, R.color.core_ds_overlay_color)
    private val staticOverlayPaint = createPaint(context, R.color.core_ds_overlay_static_color)

    /** Temporary rectangle to avoid allocating objects while drawing. */
    private val tempRect = RectF()

    /**
     * Cache for rectangles for drawing to include increased number of calculations
     * needed for getting final rectangle for drawing.
     */
    private val drawingDataCache = HashMap<String, MutableList<DrawingRectData>>()

    companion object {
        // Length in milliseconds of the appear animation each newly enabled group gets.
        private const val sAnimationDuration = 500L
    }

    /**
     * Current animation values which may be changed in time during [sAnimationDuration].
     */
    private val animationValues = HashMap<String, Float>()

    /**
     * Value which controls the actual view visibility.
     */
    var enabledFields: Set<String> = setOf()
        set(newEnabled) {
            if (field == newEnabled) {
                return
            }

            // Only names added by this assignment animate; names that stay enabled keep their
            // current scale.
            for (animationKey in newEnabled - field) {
                // Scale runs from 0 up to 1.2 and settles at 1, so the shape overshoots by 20%
                // before resting at full size.
                ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                    duration = sAnimationDuration
                    addUpdateListener { animation ->
                        animationValues[animationKey] = animation.animatedValue as Float
                        this@DocOverlayView.invalidate()
                    }
                    start()
                }
            }
            // invalidate only schedules a redraw, so the field assigned after it is in place when
            // onDraw runs.
            invalidate()
            field = newEnabled
        }

    /**
     * Overlay to render
     */
    var items: List<RectGroup> = listOf()
        set(value) {
            field = value
            rebuildDrawingData()
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (item in items) {
            if (!item.isStatic && !enabledFields.contains(item.name)) {
                continue
            }

            // A group whose name has no cached rectangles, for example one with an empty items
            // list, draws nothing.
            val rects = drawingDataCache[item.name] ?: continue
            for (rect in rects) {
                val originalRect = rect.originalRectF

                if (item.isStatic) {
                    rect.draw(canvas, originalRect, staticOverlayPaint)
                } else {
                    // A group with no recorded animation value yet is treated as scale 0 and
                    // collapses to its centre.
                    val animatedValue = animationValues[item.name] ?: 0f

                    // For each side we need to add or remove half of this difference depending on
                    // rect left or right side.
                    val inset = (1 - animatedValue) / 2

                    // If animation value is 1 than we need to make inset exactly equals to rect positions
                    val widthInset = originalRect.width() * inset
                    val heightInset = originalRect.height() * inset
                    // Example: width 200 at scale 1.2 gives inset -0.1 and widthInset -20, so the
                    // shape is 240 wide; at scale 0 it shrinks to a point.
                    tempRect.set(
                        originalRect.left + widthInset,
                        originalRect.top + heightInset,
                        originalRect.right - widthInset,
                        originalRect.bottom - heightInset
                    )

                    rect.draw(canvas, tempRect, overlayPaint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cached pixel rectangles depend on the size, so they are rebuilt whenever it changes.
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        rebuildDrawingData()
    }

    private fun rebuildDrawingData() {
        // Rebuilds from scratch; groups that share a name append to the same list.
        drawingDataCache.clear()
        for (group in items) {
            val name = group.name
            for (overlay in group.items) {
                val rectWidth = percentToWidth(overlay.width)
                val rectHeight = percentToHeight(overlay.height)
                val shortSide = min(rectWidth, rectHeight)
                // Example: a 540×300 px rect with roundingFactor 4 gets radius 300 / 4 = 75 px; a
                // factor of 0 or less gives square corners.
                val radius =
                    if (overlay.roundingFactor > 0) shortSide / overlay.roundingFactor else 0f

                val x = percentToWidth(overlay.x)
                val y = percentToHeight(overlay.y)
                val rect = RectF(x, y, x + rectWidth, y + rectHeight)

                drawingDataCache.getOrPut(name, { mutableListOf() })
                    .add(DrawingRectData(rect, radius, overlay.isOval))
            }
        }
    }

    private fun percentToWidth(percent: Float): Float {
        // Example: viewWidth 1080 and percent 10 give 108 px.
        return viewWidth * percent / 100
    }

    private fun percentToHeight(percent: Float): Float {
        return viewHeight * percent / 100
    }

    private fun createPaint(context: Context, colorId: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resources.getColor(colorId)
            style = Paint.Style.FILL
        }
    }

    /**
     * Holds the pixel rectangle built once per OverlayRect; onDraw passes either this rectangle or
     * a scaled copy into draw.
     */
    private data class DrawingRectData(
        val originalRectF: RectF,
        val roundness: Float,
        val isOval: Boolean
    ) {
        fun draw(canvas: Canvas, rect: RectF, paint: Paint) {
            if (isOval) {
                canvas.drawOval(rect, paint)
            } else {
                canvas.drawRoundRect(
                    /* rect = */ rect,
                    /* rx = */ roundness,
                    /* ry = */ roundness,
                    /* paint = */ paint
                )
            }
        }
    }
}
