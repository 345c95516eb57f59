/*
 * Supplies OldDataActivityInjector builders, each an inner instance of the held AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class SettingsBuilderProvider implements Provider<OldDataActivityInjector.Builder> {
  final AppComponentImpl component;

  SettingsBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public OldDataActivityInjector.Builder get() {
    return component.new OldDataActivityInjectorBuilder();
  }
}
