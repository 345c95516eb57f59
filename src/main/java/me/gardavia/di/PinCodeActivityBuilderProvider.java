package me.gardavia.di;

import javax.inject.Provider;

class PinCodeActivityBuilderProvider implements Provider<PinCodeActivityInjector.Builder> {
  final AppComponentImpl component;

  PinCodeActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public PinCodeActivityInjector.Builder get() {
    // Creates a new builder per call; the builder belongs to this component.
    return component.new PinCodeActivityBuilder();
  }
}
