package ru.tinkoff.core.gallery;

import me.gardavia.R;

/** Colour resources of the gallery module, as the app's R declares them. */
public final class GalleryColors {
  public static final int uikit_n1 = R.color.uikit_n1;
  public static final int uikit_n7 = R.color.uikit_n7;

  private GalleryColors() {
  }
}
