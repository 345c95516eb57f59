/*
 * Adds spacing between RecyclerView items and picks the rule from the layout manager type.
 * GridLayoutManager is checked before LinearLayoutManager because a grid manager is also a linear
 * one. Any other layout manager gets no offsets set here.
 */
package me.gardavia.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager

        when (layoutManager) {
            is GridLayoutManager -> applyGridOffsets(layoutManager, outRect, view, parent)
            is LinearLayoutManager -> applyLinearOffsets(layoutManager, outRect, view, parent)
        }
    }

    private fun applyGridOffsets(
        layoutManager: GridLayoutManager,
        outRect: Rect,
        view: View,
        parent: RecyclerView
    ) {
        // Outer columns take half the spacing on their inner edge, so two neighbors add up to the
        // gap. With a spacing of 9, integer division gives 4, so neighbors end up 8 apart.
        val halfSpacing = spacing / 2

        when {
            // With a span count of 3, adapter positions 0, 3 and 6 match the first-column check.
            isFirstColumn(view, parent, layoutManager) -> {
                outRect.set(
                    0,
                    0,
                    halfSpacing,
                    spacing
                )
            }
            isLastColumn(view, parent, layoutManager) -> {
                outRect.set(
                    halfSpacing,
                    0,
                    0,
                    spacing
                )
            }
            else -> {
                // Middle columns take half the spacing on both sides.
                outRect.set(halfSpacing, 0, halfSpacing, spacing)
            }
        }
    }

    /**
     * With a span count of 3, adapter positions 2, 5 and 8 satisfy this.
     */
    private fun isLastColumn(
        view: View,
        parent: RecyclerView,
        layoutManager: GridLayoutManager
    ) = (parent.getChildAdapterPosition(view) + 1) % layoutManager.spanCount == 0

    /**
     * Column checks work from the adapter position and spanCount alone, so the column they report
     * matches the grid only when every item takes one span.
     */
    private fun isFirstColumn(
        view: View,
        parent: RecyclerView,
        layoutManager: GridLayoutManager
    ) = (parent.getChildAdapterPosition(view) + 1) % layoutManager.spanCount == 1

    private fun applyLinearOffsets(
        layoutManager: LinearLayoutManager,
        outRect: Rect,
        view: View,
        parent: RecyclerView
    ) {
        when (layoutManager.orientation) {
            RecyclerView.HORIZONTAL -> {
                // In a horizontal list, each item except the first gets spacing on its left, so
                // gaps fall only between items.
                if (!isFirstItem(view, parent)) {
                    outRect.set(spacing, 0, 0, 0)
                }
            }
            RecyclerView.VERTICAL -> {
                // In a vertical list, every item, including the last, gets spacing below it.
                outRect.set(0, 0, 0, spacing)
            }
            else -> {
                // Reached only when the orientation is neither orientation constant.
                throw IllegalStateException("Invalid layout orientation")
            }
        }
    }

    private fun isFirstItem(view: View, parent: RecyclerView) = parent.getChildAdapterPosition(view) == 0
}
