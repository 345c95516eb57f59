/*
 * Declares a Dagger Android injector for AboutActivity, plus an abstract Builder typed to that
 * same activity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.about.AboutActivity;

public interface AboutActivityInjector extends AndroidInjector<AboutActivity> {
  abstract class Builder extends AndroidInjector.Builder<AboutActivity> {
  }
}
