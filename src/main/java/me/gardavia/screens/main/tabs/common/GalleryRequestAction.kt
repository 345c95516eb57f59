package me.gardavia.screens.main.tabs.common

class GalleryRequestAction(
  private val activity: ModifyPaperActivity
) : (Int) -> Unit {
  /**
   * The position argument is ignored: the header of the photos adds a photo.
   */
  override fun invoke(i: Int) {
    activity.onGalleryRequested()
  }
}
