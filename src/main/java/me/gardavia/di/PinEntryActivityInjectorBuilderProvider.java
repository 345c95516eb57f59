/*
 * Supplies PinEntryActivityInjector builders as inner instances of the AppComponentImpl given at
 * construction.
 */
package me.gardavia.di;

import javax.inject.Provider;

class PinEntryActivityInjectorBuilderProvider implements Provider<PinEntryActivityInjector.Builder> {
  /**
   * Outer instance each get() call binds its new builder to; it is final and never reassigned.
   */
  final AppComponentImpl component;

  PinEntryActivityInjectorBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public PinEntryActivityInjector.Builder get() {
    // Returns PinEntryActivityInjector builders, a new one per call.
    return component.new PinEntryActivityInjectorBuilder();
  }
}
