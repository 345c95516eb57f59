/*
 * Animation step handler that casts each animated value to Int and writes it into the scroll
 * view's scrollY, so it needs an integer animator.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.animation.ValueAnimator
import androidx.core.widget.NestedScrollView
import me.gardavia.ResourceIds

class ScrollAnimatorListener(private val host: ScrollToViewRunnable) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        host.activity.findViewById<NestedScrollView>(ResourceIds.scrollView).scrollY = animation.animatedValue as Int
    }
}
