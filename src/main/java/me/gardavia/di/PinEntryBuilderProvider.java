/*
 * Hands out PinEntrySubcomponent builders, each an inner instance of the held AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class PinEntryBuilderProvider implements Provider<PinEntrySubcomponent.Builder> {
  final AppComponentImpl component;

  PinEntryBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public PinEntrySubcomponent.Builder get() {
    return component.new PinEntrySubcomponentBuilder();
  }
}
