/*
 * On click, has the activity mark the form as starting; when that returns a form group, opens the
 * group's meaningful smart field through the group's own click listener.
 */
package me.gardavia.screens.main.tabs.common

import android.view.View
import me.gardavia.smartfields.getMeaningfulField

internal class FieldClickListener(
    private val activity: ModifyPaperActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val group = activity.setFormShouldStart(true)
        if (group != null) {
            // When no meaningful field exists, the click does nothing more.
            val meaningfulField = group.getMeaningfulField() ?: return
            group.clickListener.onSmartFieldClicked(
                group.expandedIndexOf(meaningfulField),
                meaningfulField
            )
        }
    }
}
