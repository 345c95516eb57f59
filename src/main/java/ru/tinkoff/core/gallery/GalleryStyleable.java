package ru.tinkoff.core.gallery;

import me.gardavia.R;

/** The GallerySmoothProgress view attributes of the gallery module, as the app's R declares them. */
public final class GalleryStyleable {
  public static final int[] GallerySmoothProgress = R.styleable.GallerySmoothProgress;
  public static final int GallerySmoothProgress_gallery_sp_progress_color = R.styleable.GallerySmoothProgress_gallery_sp_progress_color;
  public static final int GallerySmoothProgress_gallery_sp_progress_width = R.styleable.GallerySmoothProgress_gallery_sp_progress_width;
  public static final int GallerySmoothProgress_gallery_sp_shape = R.styleable.GallerySmoothProgress_gallery_sp_shape;

  private GalleryStyleable() {
  }
}
