/*
 * Dagger Android injector type, with abstract Builder, for SettingsActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.settings.SettingsActivity;

public interface SettingsActivityInjector extends AndroidInjector<SettingsActivity> {
  abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {
  }
}
