/*
 * Ties one drag gesture to two views: a header built from the inset and height, and a
 * DragDropViewController that moves a copy of the dragged view. A release inside the header drops
 * the item; a release anywhere else slides the copy back.
 */
package me.gardavia.screens.main.tabs.documents.dnd

import android.content.Context
import android.view.View
import android.view.ViewGroup

class DefaultDragDropCoordinator(
        private val topInset: Int,
        private val headerHeight: Int,
        private val context: Context,
        private val originalDndView: View,
        private val outdoorLayoutDrawingDnd: ViewGroup,
        private val onDropListener: () -> Unit
) : DragDropCoordinator {

    /**
     * Both controllers are rebuilt on each onDragStart, so onDragMove and onDragEnd must come only
     * after it, or the lateinit access throws.
     */
    private lateinit var headerViewController: DragDropDeleteHeader
    private lateinit var dragDropViewController: DragDropViewController

    override fun onDragStart() {
        headerViewController = DragDropDeleteHeader(
                topInset,
                headerHeight,
                context
        ).apply { show() }
        dragDropViewController = DragDropViewController(
                context,
                originalDndView,
                topInset,
                headerHeight,
                outdoorLayoutDrawingDnd,
                onDropListener
        ).apply { show() }
    }

    override fun onDragEnd(rawX: Float, rawY: Float) {
        if (headerViewController.isTouchInside(rawX, rawY)) {
            dragDropViewController.animateDrop()
        } else {
            dragDropViewController.cancel()
        }

        // The header is hidden on drop and on cancel alike.
        headerViewController.hide()
    }

    override fun onDragMove(dx: Float, dy: Float, rawX: Float, rawY: Float) {
        dragDropViewController.moveDrag(dx, dy)
        dragDropViewController.setTouchPosition(rawX, rawY)

        headerViewController.setHighlighted(
                headerViewController.isTouchInside(rawX, rawY)
        )
    }

}
