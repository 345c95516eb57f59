/*
 * Gives gallery code the GalleryScreen styleable array and its attribute indices in one class;
 * each int below is an index into that array, usable only with a TypedArray obtained from it.
 */
package ru.tinkoff.core.gallery;

import me.gardavia.R;

/** The GalleryScreen theme attributes of the gallery module, as the app's R declares them. */
public final class GalleryAttrs {
  public static final int[] GalleryScreen = R.styleable.GalleryScreen;
  public static final int GalleryScreen_gallery_fragment_control_color = R.styleable.GalleryScreen_gallery_fragment_control_color;
  public static final int GalleryScreen_gallery_fragment_thumbnail_cursor_corner_radius = R.styleable.GalleryScreen_gallery_fragment_thumbnail_cursor_corner_radius;
  public static final int GalleryScreen_gallery_fragment_toolbar_color = R.styleable.GalleryScreen_gallery_fragment_toolbar_color;
  public static final int GalleryScreen_gallery_fullscreen_style = R.styleable.GalleryScreen_gallery_fullscreen_style;

  /**
   * Not instantiable; the class only holds constants.
   */
  private GalleryAttrs() {
  }
}
