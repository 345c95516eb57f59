/*
 * Dagger Android injector type, with seedable Builder, for ProfileFragment members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.providers.ProfileFragment;

public interface CategoryInjector extends AndroidInjector<ProfileFragment> {
  abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {
  }
}
