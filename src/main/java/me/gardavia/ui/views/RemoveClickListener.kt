/*
 * Runs a chip's remove action when its icon is clicked.
 */
package me.gardavia.ui.views

import android.view.View

internal class RemoveClickListener(
    private val chipView: ChipView,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Passes the whole ChipView, not the clicked icon, so the action can remove the chip
        // itself.
        clickAction.invoke(chipView)
    }
}
