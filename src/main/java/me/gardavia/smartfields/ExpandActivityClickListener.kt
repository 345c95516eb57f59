/*
 * Forwards each click on an attached view to the expand activity's handleClick.
 */
package me.gardavia.smartfields

import android.view.View

internal class ExpandActivityClickListener(
    private val activity: SmartFieldExpandActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.handleClick()
    }

}
