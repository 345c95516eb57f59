/*
 * Click handler: if unselected tags are present, it resets the tags and re-renders; otherwise it
 * opens the tag picker.
 */
package me.gardavia.screens.main.tabs.common

import android.view.View

class ExpandToggleListener(
  private val activity: ModifyPaperActivity
) : View.OnClickListener {
  override fun onClick(v: View) {
    if (activity.hasUnselectedTags) {
      activity.resetTagsAndRender()
    } else {
      activity.openTagPicker()
    }
  }
}
