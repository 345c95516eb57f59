package ru.tinkoff.core.gallery;

import me.gardavia.R;

/** String resources of the gallery module, as the app's R declares them. */
public final class GalleryStrings {
  public static final int gallery_view_all_photos_title = R.string.gallery_view_all_photos_title;
  public static final int gallery_view_fullscreen_dialog_title = R.string.gallery_view_fullscreen_dialog_title;

  private GalleryStrings() {
  }
}
