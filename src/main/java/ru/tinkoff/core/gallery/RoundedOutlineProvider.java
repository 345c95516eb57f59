package ru.tinkoff.core.gallery;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a gallery cell: its bounds with the gallery's corner radius, so the elevation shadow
 * follows the rounded image.
 */
@TargetApi(21)
class RoundedOutlineProvider extends ViewOutlineProvider {

  final GalleryView galleryView;

  RoundedOutlineProvider(GalleryView galleryView) {
    this.galleryView = galleryView;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), galleryView.cornerRadius);
  }
}
