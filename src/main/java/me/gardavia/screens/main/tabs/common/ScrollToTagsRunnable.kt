/*
 * Smoothly scrolls the create-document scroll view toward the bottom edge of the tags container,
 * but only when that edge lies below the visible window.
 */
package me.gardavia.screens.main.tabs.common

import android.widget.LinearLayout
import android.widget.ScrollView
import me.gardavia.ResourceIds

internal class ScrollToTagsRunnable(
    private val activity: ModifyPaperActivity
) : Runnable {
    override fun run() {
        val scrollView: LinearLayout = activity.findViewById(ResourceIds.containerTags)
        val rootView: ScrollView = activity.findViewById(ResourceIds.createDocScroll)
        val heightScrollView = scrollView.bottom
        val location = rootView.scrollY
        val height = activity.findViewById<ScrollView>(ResourceIds.createDocScroll).height
        // Scroll only when the tags container ends below the visible area
        if (heightScrollView > location + height) {
            // Example: with scrollY 200 and a height of 800, the view shows up to 1000, so a
            // bottom of 1100 scrolls and a bottom of 900 does not; the target y is that bottom,
            // clamped by ScrollView to its scroll range.
            activity.findViewById<ScrollView>(ResourceIds.createDocScroll)
                .smoothScrollTo(0, activity.findViewById<LinearLayout>(ResourceIds.containerTags)
                .bottom
            )
        }
    }
}
