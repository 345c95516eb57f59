/*
 * Pager in which swiping and page scroll duration come from styled attributes. The constructor
 * reads these, then uses reflection to swap ViewPager's private scroller for an inner scroller.
 * That scroller checks scrollDuration each time a scroll starts and keeps the pager's own
 * interpolator. If the reflection fails, the error is logged and the stock scroller stays.
 */
package me.gardavia.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import me.gardavia.R

/**
 * View pager with a configurable scroll duration and an option to disable swiping.
 */
open class ScrollSpeedViewPager : ViewPager {

    private var swipeEnabled: Boolean = true

    /**
     * Milliseconds. The default of -1 means the duration ViewPager asks for is used; 0 and any
     * larger value override it.
     */
    private var scrollDuration: Int = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.VKViewPager).run {
            // Index 1 turns swiping on or off and index 0 gives the duration.
            swipeEnabled = getBoolean(1, true)
            scrollDuration = getInteger(0, -1)
            recycle()
        }
        // Replace the pager's private scroller so that the configured duration is applied
        try {
            val viewpager = ViewPager::class.java
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolator = viewpager.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            // sInterpolator is static, so it is read with a null receiver.
            scroller.set(this, DurationScroller(context, interpolator.get(null) as Interpolator))
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        swipeEnabled && super.onTouchEvent(event)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        swipeEnabled && super.onInterceptTouchEvent(event)

    private inner class DurationScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            if (scrollDuration > -1) {
                super.startScroll(startX, startY, dx, dy, scrollDuration)
            } else {
                super.startScroll(startX, startY, dx, dy, duration)
            }
        }

        // The four-argument form would otherwise use the scroller's default duration, so it is
        // overridden too.
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            if (scrollDuration > -1) {
                super.startScroll(startX, startY, dx, dy, scrollDuration)
            } else {
                super.startScroll(startX, startY, dx, dy)
            }
        }
    }
}
