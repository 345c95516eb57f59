/*
 * Hands out AboutSubcomponent builders, each created as an inner instance of the AppComponentImpl
 * passed to the constructor.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AboutBuilderProvider implements Provider<AboutSubcomponent.Builder> {
  final AppComponentImpl component;

  AboutBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AboutSubcomponent.Builder get() {
    return component.new AboutSubcomponentBuilder();
  }
}
