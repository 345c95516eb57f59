/*
 * Spaces a horizontal list: the first item gets edgeSpacing on its left, the last gets
 * innerSpacing left and edgeSpacing right, and the others get innerSpacing left.
 */
package ru.tinkoff.core.photopicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CameraItemDecoration(
  private var innerSpacing: Int,
  private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

  fun setInnerSpacing(newSpacing: Int) {
    innerSpacing = newSpacing
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    // A one-item list matches 0 first, so it gets no right edge spacing.
    when (position) {
      0 -> outRect.set(edgeSpacing, 0, 0, 0)
      state.itemCount - 1 -> outRect.set(innerSpacing, 0, edgeSpacing, 0)
      else -> outRect.set(innerSpacing, 0, 0, 0)
    }
  }
}
