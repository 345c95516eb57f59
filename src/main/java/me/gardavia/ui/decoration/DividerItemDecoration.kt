/*
 * Draws a drawable divider under RecyclerView items and reserves its height as a bottom offset.
 * getItemOffsets and onDrawOver both consult the predicate through two overridable hooks that
 * subclasses can replace. The default predicate accepts every position. Dividers span the parent's
 * width minus its padding and the left and right margins.
 */
package me.gardavia.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import me.gardavia.R
import me.gardavia.helpers.loadDrawable

open class DividerItemDecoration(
    private val divider: Drawable,
    private val leftMargin: Int = 0,
    private val rightMargin: Int = 0,
    private val predicate: (Int, RecyclerView) -> Boolean = { _, _ -> true }
) : RecyclerView.ItemDecoration() {

    // Uses the default divider drawable and a left margin read from resources, keeps the right
    // margin at zero, and draws after every item.
    constructor(context: Context) : this(
        loadDrawable(context, R.drawable.default_divider),
        context.resources.getDimensionPixelOffset(R.dimen.divider_left_margin)
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The last child in the adapter gets no bottom offset.
        if (parent.getChildAdapterPosition(view) != state.itemCount - 1 &&
            shouldDrawDividerAt(view, parent)
        ) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val dividerLeft = parent.paddingLeft + leftMargin
        val dividerRight = parent.width - parent.paddingRight - rightMargin
        // The last visible child gets no divider below it
        for (index in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(index)
            if (shouldDrawDivider(child, index, parent)) {
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                // The divider sits just below the child's bottom margin, inside the space that
                // getItemOffsets reserved.
                val dividerTop = child.bottom + layoutParams.bottomMargin
                val dividerBottom = dividerTop + divider.intrinsicHeight

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(canvas)
            }
        }
    }

    // Used by getItemOffsets, which has no child index, so it passes 0 as the position; the
    // default shouldDrawDivider does not use the position.
    protected open fun shouldDrawDividerAt(currentChild: View, parent: RecyclerView) =
        shouldDrawDivider(currentChild, 0, parent)

    protected open fun shouldDrawDivider(currentChild: View, position: Int, parent: RecyclerView) =
        predicate(parent.getChildAdapterPosition(currentChild), parent)
}
