/*
 * Hands out OldDataSubcomponent builders, each constructed as an inner instance of the held
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class OldDataBuilderProvider implements Provider<OldDataSubcomponent.Builder> {
  final AppComponentImpl component;

  OldDataBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public OldDataSubcomponent.Builder get() {
    return component.new OldDataSubcomponentBuilder();
  }
}
