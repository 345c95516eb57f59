package ru.tinkoff.core.photopicker.gallerypager.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A pager that zoomable pages share touches with: a pointer index the pager lost track of during a
 * pinch is ignored instead of thrown; isIdle() is true while no page is moving.
 */
class MultiTouchViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scrollState = SCROLL_STATE_IDLE

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }
        })
    }

    fun isIdle(): Boolean = scrollState == SCROLL_STATE_IDLE

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
