package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity;

/**
 * Injects FullscreenImageActivity members; Builder is seeded with the activity before build().
 */
public interface FullscreenImageActivitySubcomponent extends AndroidInjector<FullscreenImageActivity> {
  abstract class Builder extends AndroidInjector.Builder<FullscreenImageActivity> {
  }
}
