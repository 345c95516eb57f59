package ru.tinkoff.core.gallery;

import me.gardavia.R;

/** Style resources of the gallery module, as the app's R declares them. */
public final class GalleryStyles {
  public static final int GalleryFullScreenStyle_Dark = R.style.GalleryFullScreenStyle_Dark;

  private GalleryStyles() {
  }
}
