/*
 * Forwards each emitted list of light blobs, empty ones included, unchanged to the presenter's
 * updateSyncList.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.domain.sync.LightBlob

class SyncListConsumer(
  private val presenter: ModifyPaperViewModel
) : Consumer<List<LightBlob>> {

  @SuppressWarnings("CheckResult")
  override fun accept(blobsList: List<LightBlob>) {
    presenter.updateSyncList(blobsList)
  }
}
