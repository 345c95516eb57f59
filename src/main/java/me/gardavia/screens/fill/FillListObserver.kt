/*
 * Swaps the empty view for the fill list and puts each non-null emitted list into the activity's
 * adapter. The value is cast to a list of items.
 */
package me.gardavia.screens.fill

import androidx.lifecycle.Observer
import me.gardavia.helpers.ViewHelper
import me.gardavia.ResourceIds
import me.gardavia.screens.common.adapter.setItems

internal class FillListObserver<T>(private val activity: FillFromVkActivity) : Observer<T> {

    override fun onChanged(list: T?) {
        list?.run {
            ViewHelper.hide(activity.findViewById(ResourceIds.emptyGroup))
            ViewHelper.show(activity.findViewById(ResourceIds.fillFromVkList))
            activity.adapter.setItems(list as List<Any>)
        }
    }
}
