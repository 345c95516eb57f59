package me.gardavia.screens.main.tabs.common

class ActivityRefreshAction(
  private val activity: ModifyPaperActivity
) : (Int) -> Unit {
  /**
   * The position argument is ignored; any call just recomputes the tag view height.
   */
  override fun invoke(i: Int) {
    activity.updateTagViewHeight()
  }
}
