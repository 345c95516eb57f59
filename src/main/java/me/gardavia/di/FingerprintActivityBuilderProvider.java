/*
 * Provides FingerprintActivityInjector.Builder instances created through the AppComponentImpl
 * stored in component.
 */
package me.gardavia.di;

import javax.inject.Provider;

class FingerprintActivityBuilderProvider implements Provider<FingerprintActivityInjector.Builder> {
  final AppComponentImpl component;

  FingerprintActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public FingerprintActivityInjector.Builder get() {
    // Each call constructs its own new builder.
    return component.new FingerprintActivityBuilder();
  }
}
