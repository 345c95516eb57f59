/*
 * Opens the photo at the clicked position; items that are not LocalBlob are ignored.
 */
package me.gardavia.screens.main.tabs.common

import me.gardavia.domain.papers.model.LocalBlob

class SelectBlobAction(
  private val activity: ModifyPaperActivity
) : (Int) -> Unit {

  override fun invoke(position: Int) {
    val blob = activity.photosAdapter.getItem(position) as? LocalBlob
    if (blob != null) activity.viewModel.openBlob(blob)
  }
}
