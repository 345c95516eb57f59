/*
 * Supplies SettingsActivityInjector.Builder objects as inner instances of the stored
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class SettingsActivityBuilderProvider implements Provider<SettingsActivityInjector.Builder> {
  final AppComponentImpl component;

  SettingsActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public SettingsActivityInjector.Builder get() {
    // A new builder is created on each call.
    return component.new SettingsActivityBuilder();
  }
}
