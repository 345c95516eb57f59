/*
 * Base ViewPager page transformer. For each page it resets rotation, scale, pivot, translation and
 * alpha, then lets the subclass apply its effect, then calls an optional hook. The reset cancels
 * the pager's own horizontal offset, so subclasses transform pages in place.
 */
package me.gardavia.transform

import android.view.View
import androidx.viewpager.widget.ViewPager

abstract class AbstractPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // The reset must run first: properties set on an earlier call stay on the view and would
        // otherwise carry over.
        resetView(view, position)
        transformView(view, position)
        onPageTransformed(view, position)
    }

    protected abstract fun transformView(view: View, position: Float)

    protected open fun onPageTransformed(view: View, position: Float) = Unit

    protected open fun resetView(view: View, position: Float) {
        val width = view.width.toFloat()
        view.rotationX = 0f
        view.rotationY = 0f
        view.rotation = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.pivotX = 0f
        view.pivotY = 0f
        view.translationY = 0f
        // Offsets the pager's scroll. E.g. at position 0.5 a 1000px page is shifted by −500px,
        // which keeps it over the visible area.
        view.translationX = if (isTranslationDisabled()) 0f else -width * position
        if (isFadeEnabled()) {
            // Only pages strictly between -1 and 1 stay visible; a page at exactly ±1 gets alpha
            // 0.
            view.alpha = if (position > -1 && position < 1) 1f else 0f
        } else {
            view.alpha = 1f
        }
    }

    /**
     * These are not open and return fixed values, so fading is on and the offset cancelling always
     * runs.
     */
    protected fun isFadeEnabled() = true

    protected fun isTranslationDisabled() = false
}
