/*
 * Sets the layout offset of each view placed in a BrickLayout, based on its group membership and
 * position.
 */
package me.gardavia.smartfields

import android.view.View
import android.view.ViewGroup
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater
import ru.tinkoff.core.smartfields.view.BrickLayout

class BrickLayoutParamsProvider : PreqFormInflater.LayoutParamsProvider {

    override fun createLayoutParamsFor(view: View, position: Int, first: Boolean, inGroup: Boolean): ViewGroup.LayoutParams {
        val lp = BrickLayout.LayoutParams(view.layoutParams)
        // Grouped views past position 0 get 2, and otherwise the first view gets 1. For example,
        // inGroup true, position 0 and first true gives 1.
        lp.offset = if (inGroup && position != 0) 2 else if (first) 1 else 0
        return lp
    }

}
