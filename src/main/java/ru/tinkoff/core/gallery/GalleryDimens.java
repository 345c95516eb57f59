/*
 * Gathers the gallery's dimension resource ids in one class. Each field is a resource id, not a
 * size, and must be resolved through Resources, for example getDimension or getDimensionPixelSize,
 * to get pixels.
 */
package ru.tinkoff.core.gallery;

import me.gardavia.R;

/** Dimension resources of the gallery module, as the app's R declares them. */
public final class GalleryDimens {
  /**
   * The fullscreen group: pager margin, plus the thumbnail strip's size, margin and cursor corner
   * radius.
   */
  public static final int gallery_fullscreen_pager_margin = R.dimen.gallery_fullscreen_pager_margin;
  public static final int gallery_fullscreen_thumb_cursor_corner_radius = R.dimen.gallery_fullscreen_thumb_cursor_corner_radius;
  public static final int gallery_fullscreen_thumb_margin = R.dimen.gallery_fullscreen_thumb_margin;
  public static final int gallery_fullscreen_thumb_size = R.dimen.gallery_fullscreen_thumb_size;
  public static final int gallery_progress_default_width = R.dimen.gallery_progress_default_width;
  public static final int gallery_thumbnail_corner_radius = R.dimen.gallery_thumbnail_corner_radius;
  /**
   * The gallery_view_ ids: click distance, block margins, cell margin, image corner radius and
   * elevation, and the more-images text size.
   */
  public static final int gallery_view_click_distance = R.dimen.gallery_view_click_distance;
  public static final int gallery_view_block_margin_bottom = R.dimen.gallery_view_block_margin_bottom;
  public static final int gallery_view_block_margin_horizontal = R.dimen.gallery_view_block_margin_horizontal;
  public static final int gallery_view_block_margin_top = R.dimen.gallery_view_block_margin_top;
  public static final int gallery_view_cell_margin = R.dimen.gallery_view_cell_margin;
  public static final int gallery_view_image_corner_radius = R.dimen.gallery_view_image_corner_radius;
  public static final int gallery_view_image_elevation = R.dimen.gallery_view_image_elevation;
  public static final int gallery_view_more_images_text_size = R.dimen.gallery_view_more_images_text_size;

  private GalleryDimens() {
  }
}
