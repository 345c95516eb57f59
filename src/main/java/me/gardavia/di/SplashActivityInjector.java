/*
 * Declares the Dagger Android injector and abstract Builder whose target type is SplashActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.start.splash.SplashActivity;

public interface SplashActivityInjector extends AndroidInjector<SplashActivity> {
  abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
  }
}
