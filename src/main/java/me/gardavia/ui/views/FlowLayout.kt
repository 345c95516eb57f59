/*
 * Lays out visible children left to right and wraps to a new row when the next child would pass
 * the available width. The styled spacing goes between children in a row and between rows.
 * onMeasure walks the children with this wrapping rule to add up row heights, and onLayout repeats
 * the same walk on the measured width to place them. The two loops must keep the same rule, or the
 * placed rows will not match the measured height. GONE children take no space in either pass.
 */
package me.gardavia.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import me.gardavia.R
import kotlin.math.max

/**
 * Simple flow layout. Arranges elements horizontally and moves them to other rows if there is no space.
 */
class FlowLayout : ViewGroup {

    /**
     * Gap in pixels, read from styleable index 0; it is 0 when unset.
     */
    private var spacing: Int = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(attrs)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    override fun shouldDelayChildPressedState(): Boolean = false

    override fun forceHasOverlappingRendering(hasOverlappingRendering: Boolean) {}

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.FlowLayout).run {
            spacing = getDimensionPixelSize(0, 0)
            recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val parentWidth = measuredWidth
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // The check runs before placing. Example with width 100, spacing 8 and children of
            // 60x20 and 50x30: the first goes at (0,0) and x becomes 68. 68+50 = 118 > 100, so the
            // second moves to (0,28).
            if (x + childWidth > parentWidth) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(x, y, x + childWidth, y + childHeight)
            if (childHeight > rowHeight) {
                rowHeight = childHeight
            }
            // Spacing is added after every child, so a trailing gap counts in the next fit check
            // even though nothing is drawn in it.
            x += childWidth + spacing
        }
    }

    @Suppress("DuplicatedCode")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureMode = View.MeasureSpec.getMode(widthMeasureSpec)
        // In UNSPECIFIED mode the width is 0, so each child of nonzero width fails the fit check
        // and gets its own row.
        val parentWidth =
            if (measureMode == View.MeasureSpec.EXACTLY || measureMode == View.MeasureSpec.AT_MOST) {
                View.MeasureSpec.getSize(widthMeasureSpec)
            } else {
                0
            }
        var rowHeight = 0
        var parentHeight = 0
        var x = 0

        var childState = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            // Children are measured with this view's own specs, without taking off padding, and
            // the layout loop ignores padding as well.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            if (x + childWidth > parentWidth) {
                x = 0
                parentHeight += rowHeight + spacing
                rowHeight = 0
            }
            if (childHeight > rowHeight) {
                rowHeight = childHeight
            }

            x += childWidth + spacing

            childState = combineMeasuredStates(childState, child.measuredState)
        }

        // The reported width is the whole available width, not the width of the widest row.
        val measuredWidth = max(parentWidth, suggestedMinimumWidth)
        // parentHeight holds the finished rows with their spacing; the last row's height is added
        // here.
        val measuredHeight = max(parentHeight + rowHeight, suggestedMinimumHeight)
        setMeasuredDimension(
            View.resolveSizeAndState(measuredWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(measuredHeight, heightMeasureSpec, childState)
        )
    }
}
