/*
 * Runnable that animates the settings scroll view from the top down to a target view's top edge
 * over 500 ms.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class ScrollToViewRunnable(val activity: SettingsActivity, private val view: View) : Runnable {

    override fun run() {

        // The scroll starts at 0, not at the current position, and view.top is read only when
        // run() executes.
        val animator = ValueAnimator.ofInt(0, view.top)

        animator.addUpdateListener(ScrollAnimatorListener(this))

        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.start()
    }

}
