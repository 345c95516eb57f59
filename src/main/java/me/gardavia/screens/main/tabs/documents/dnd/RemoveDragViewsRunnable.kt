/*
 * Tears down both drag layers: first the host image and frame, then the overlay window. Bitmaps
 * are recycled last, once no attached view still draws them.
 */
package me.gardavia.screens.main.tabs.documents.dnd

internal class RemoveDragViewsRunnable(
        private val animationListener: DragAnimationListener
) : java.lang.Runnable {

    override fun run() {
        with(animationListener.controller) {
            outdoorLayoutDrawingDnd.removeView(outdoorImage)
            outdoorLayoutDrawingDnd.removeView(dndFrame)
            layoutDrawingDnd.removeAllViews()
            windowManager.removeView(layoutDrawingDnd)

            recycleBitmaps()
        }
    }

}
