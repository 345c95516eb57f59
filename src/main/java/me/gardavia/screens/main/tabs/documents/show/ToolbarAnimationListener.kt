package me.gardavia.screens.main.tabs.documents.show

import android.animation.Animator
import android.view.View
import androidx.appcompat.widget.Toolbar
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper

/**
 * Swaps the placeholder for the toolbar once the header animation finishes.
 */
class ToolbarAnimationListener(private val activity: ShowDocumentActivity) : Animator.AnimatorListener {

    /**
     * Notifies the end of the animation.
     *
     * @param animation The animation which reached its end.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Animator.cancel also calls onAnimationEnd, so a cancelled animation still shows the
        // toolbar.
        ViewHelper.hide(activity.findViewById<View>(ResourceIds.placeholder))
        ViewHelper.show(activity.findViewById<Toolbar>(ResourceIds.toolbar))
    }

    /**
     * Notifies the cancellation of the animation.
     *
     * @param animation The animation which was canceled.
     */
    override fun onAnimationCancel(animation: Animator) {

    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    override fun onAnimationStart(animation: Animator) {

    }
}
