package me.gardavia.screens.main.pages

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import me.gardavia.R

/**
 * Moves the sections view and the icon as the app bar collapses; both views need
 * FrameLayout.LayoutParams or the casts throw.
 */
class AppBarOffsetListener(private val sectionsView: View, private val iconView: View) : AppBarLayout.OnOffsetChangedListener {

    private val iconMargin: Int
    private val doubleIconMargin: Int

    init {
        val context = sectionsView.context
        iconMargin = context.resources.getDimensionPixelSize(R.dimen.paper_icon_margin)
        doubleIconMargin = 2 * iconMargin
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Collapsed share of the app bar in percent
        val currentAmplitude = (-verticalOffset).toFloat() / (appBarLayout.totalScrollRange / 100f)
        // Runs from +iconMargin when expanded to -iconMargin when collapsed; with iconMargin 16,
        // half collapsed (50) gives 32*50/100-16 = 0.
        val offset = doubleIconMargin * (100f - currentAmplitude) / 100f - iconMargin

        run {
            val params = sectionsView.layoutParams as FrameLayout.LayoutParams
            // Reassigning layoutParams makes the view lay out again, and each layout reports the
            // offset again: only a changed margin is set, or layout never ends.
            if (params.topMargin == offset.toInt()) return
            params.topMargin = offset.toInt()
            sectionsView.layoutParams = params
        }
        run {
            val params = iconView.layoutParams as FrameLayout.LayoutParams
            // The icon always sits one iconMargin above the sections view, e.g. offset 0 puts it
            // at -16.
            params.topMargin = (offset - iconMargin).toInt()
            iconView.layoutParams = params
        }
    }
}
