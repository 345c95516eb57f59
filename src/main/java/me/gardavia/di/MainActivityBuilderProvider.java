/*
 * Provides MainActivityInjector.Builder objects created as inner instances of the AppComponentImpl
 * held in component.
 */
package me.gardavia.di;

import javax.inject.Provider;

class MainActivityBuilderProvider implements Provider<MainActivityInjector.Builder> {
  final AppComponentImpl component;

  MainActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public MainActivityInjector.Builder get() {
    // Each call yields a new builder.
    return component.new MainActivityBuilder();
  }
}
