/*
 * Hides the TooltipView and then calls its optional onDismiss.
 */
package me.gardavia.ui.views

import me.gardavia.helpers.hideView

internal class TooltipDismissRunnable(private val view: TooltipView) : Runnable {

    override fun run() {
        view.hideView()
        // Runs after hiding, so the callback sees the tooltip already gone.
        view.onDismiss?.invoke()
    }
}
