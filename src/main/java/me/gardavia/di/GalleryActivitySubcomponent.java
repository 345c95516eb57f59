package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.photos.gallery.GalleryActivity;

/**
 * Injects GalleryActivity members; Builder is seeded with the activity before build().
 */
public interface GalleryActivitySubcomponent extends AndroidInjector<GalleryActivity> {
  abstract class Builder extends AndroidInjector.Builder<GalleryActivity> {
  }
}
