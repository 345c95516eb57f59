/*
 * Shows the empty view in place of the fill list whenever a non-null value arrives. It copies that
 * value's title and subtitle into the two empty-state text views.
 */
package me.gardavia.screens.fill

import android.widget.TextView
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.domain.provider.EmptyState
import me.gardavia.helpers.ViewHelper

internal class EmptyStateObserver<T>(private val activity: FillFromVkActivity) : Observer<T> {

    override fun onChanged(it: T?) {
        // Null values are ignored. Any non-null value is cast to EmptyState, so the observed
        // LiveData must carry that type.
        it?.run {
            val title = (it as EmptyState).emptyTitle
            val subTitle = (it as EmptyState).emptySubtitle
            ViewHelper.hide(activity.findViewById(ResourceIds.fillFromVkList))
            ViewHelper.show(activity.findViewById(ResourceIds.emptyGroup))
            val titleTextView = activity.findViewById<TextView>(ResourceIds.fillFromVkEmptyTitle)
            titleTextView.text = title
            val subTitleTextView = activity.findViewById<TextView>(ResourceIds.fillFromVkEmptySubTitle)
            subTitleTextView.text = subTitle

        }
    }
}
