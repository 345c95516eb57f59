/*
 * Dagger Android injector type, with abstract Builder, for OtherAppsActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.about.apps.OtherAppsActivity;

public interface OtherAppsActivityInjector extends AndroidInjector<OtherAppsActivity> {
  abstract class Builder extends AndroidInjector.Builder<OtherAppsActivity> {
  }
}
