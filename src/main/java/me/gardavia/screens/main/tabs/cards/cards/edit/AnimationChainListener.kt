/*
 * Chains two animations on one TextView: when the first ends, the callback runs against the view
 * and then the stored second animation starts on it.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.view.animation.Animation
import android.widget.TextView

class AnimationChainListener internal constructor(
        private val callback: (TextView) -> Unit,
        private val view: TextView,
        private val animation: Animation
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        callback.invoke(view)
        // The stored animation is used here, not the one that just ended, which the parameter
        // shadows.
        view.startAnimation(this.animation)
    }

    override fun onAnimationStart(animation: Animation?) {}
}
