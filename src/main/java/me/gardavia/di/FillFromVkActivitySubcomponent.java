package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.fill.FillFromVkActivity;

/**
 * Injects FillFromVkActivity members; Builder is seeded with the activity before build().
 */
public interface FillFromVkActivitySubcomponent extends AndroidInjector<FillFromVkActivity> {
  abstract class Builder extends AndroidInjector.Builder<FillFromVkActivity> {
  }
}
