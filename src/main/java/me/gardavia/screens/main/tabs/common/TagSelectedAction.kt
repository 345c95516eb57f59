/*
 * Adds the chosen tag through the view model, then scrolls the tags into view.
 */
package me.gardavia.screens.main.tabs.common

import me.gardavia.prefill.Tag

class TagSelectedAction(
  private val activity: ModifyPaperActivity
) : (Tag) -> Unit {
  override fun invoke(tag: Tag) {
    activity.viewModel.addTag(tag)
    activity.scrollTagsIntoView()
  }
}
