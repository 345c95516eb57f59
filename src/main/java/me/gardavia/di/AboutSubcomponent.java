package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.about.AboutFragment;

/**
 * Injects AboutFragment members; Builder is seeded with the fragment before build().
 */
public interface AboutSubcomponent extends AndroidInjector<AboutFragment> {
  abstract class Builder extends AndroidInjector.Builder<AboutFragment> {
  }
}
