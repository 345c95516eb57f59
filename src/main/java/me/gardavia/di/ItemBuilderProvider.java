package me.gardavia.di;

import f.a.Provider;

class ItemBuilderProvider implements Provider<PinEntryActivityInjector.Builder> {
  final AppComponentImpl component;

  ItemBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public PinEntryActivityInjector.Builder get() {
    // Returns PinEntryActivityInjector builders, a new one per call.
    return component.new PinEntryActivityInjectorBuilder();
  }
}
