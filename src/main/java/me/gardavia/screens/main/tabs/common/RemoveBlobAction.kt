package me.gardavia.screens.main.tabs.common

import me.gardavia.domain.papers.model.LocalBlob

/**
 * The download button of a photo: fetches the blob's file (or asks for it again).
 */
class RemoveBlobAction(
  private val activity: ModifyPaperActivity
) : (Int) -> Unit {
  override fun invoke(position: Int) {
    // Items that are not LocalBlob are skipped.
    val item = activity.photosAdapter.getItem(position) as? LocalBlob
    if (item != null) activity.viewModel.saveBlobToStorage(item)
  }
}
