/*
 * Calls hide on the TooltipView when the close control is clicked.
 */
package me.gardavia.ui.views

import android.view.View

internal class TooltipCloseListener(private val view: TooltipView) : View.OnClickListener {

    override fun onClick(v: View) {
        view.hide()
    }
}
