package me.gardavia.screens.main.tabs.common

import me.gardavia.prefill.Tag2

class TagSelectedAction(
  private val activity: ModifyPaperActivity
) : (Tag2) -> Unit {
  override fun invoke(tag: Tag2) {
    activity.viewModel.addTag(tag)
    // Scroll runs after toggleTag, once the selection has changed.
    activity.scrollTagsIntoView()
  }
}
