package me.gardavia.screens.main.tabs.common

import me.gardavia.domain.papers.model.LocalBlob

class RemoveBlobAction(
  private val activity: ModifyPaperActivity
) : (Int) -> Unit {
  override fun invoke(position: Int) {
    // Items that are not LocalBlob are skipped without any removal.
    val item = activity.tagsAdapter.getItem(position) as? LocalBlob
    if (item != null) activity.viewModel.removeBlob(item)
  }
}
