/*
 * Clears the TooltipView's isShowing flag when run.
 */
package me.gardavia.ui.views

internal class TooltipPostHideRunnable(private val view: TooltipView) : Runnable {

    override fun run() {
        view.isShowing = false
    }
}
