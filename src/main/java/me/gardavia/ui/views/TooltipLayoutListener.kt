/*
 * On each layout change, repositions the tooltip's corner pointer using params from
 * computeTipParams for the anchor view. It then fades the tooltip in once the corner has been laid
 * out again.
 */
package me.gardavia.ui.views

import android.view.View
import android.widget.ImageView
import me.gardavia.ResourceIds
import me.gardavia.helpers.runAfterLayout

internal class TooltipLayoutListener(
    val view: TooltipView,
    private val anchorView: View
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val corner = view.findViewById<View>(ResourceIds.tipCorner) as ImageView
        // The fade-in is queued with runAfterLayout before requestLayout is called. That way the
        // pass which applies the new corner params is the one that triggers TooltipHideAction.
        corner.layoutParams = view.computeTipParams(anchorView)

        (view.findViewById<View>(ResourceIds.tipCorner) as ImageView).runAfterLayout(
            TooltipHideAction(this)
        )

        (view.findViewById<View>(ResourceIds.tipCorner) as ImageView).requestLayout()
    }
}
