/*
 * Provides SplashActivityInjector.Builder objects as inner instances of the held AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class SplashActivityBuilderProvider implements Provider<SplashActivityInjector.Builder> {
  final AppComponentImpl component;

  SplashActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public SplashActivityInjector.Builder get() {
    // A new builder is made per call.
    return component.new SplashActivityBuilder();
  }
}
