/*
 * Runs an action once, on a view's first global layout pass, by unregistering itself before
 * calling the action.
 */
package me.gardavia.helpers

import android.view.View
import android.view.ViewTreeObserver

class AfterLayoutListener(
    private val targetView: View,
    private val action: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        action()
    }
}
