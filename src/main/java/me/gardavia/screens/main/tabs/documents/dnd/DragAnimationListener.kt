/*
 * Finishes a drop or cancel animation of DragDropViewController: it queues removal of the drag
 * views, then either runs the drop callback or shows the original view again, which the drag had
 * made invisible.
 */
package me.gardavia.screens.main.tabs.documents.dnd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import me.gardavia.helpers.visible

class DragAnimationListener(
        internal val controller: DragDropViewController,
        internal val drop: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        controller.originalDndView.post(RemoveDragViewsRunnable(this))

        if (drop) {
            controller.onDropListener()
        } else {
            controller.originalDndView.visible()
        }
    }
}
