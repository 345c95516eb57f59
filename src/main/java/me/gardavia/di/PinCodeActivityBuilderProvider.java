/*
 * Supplies builders typed as EnablePinCvvSyncActivitySubcomponent.Builder, each a new
 * PinCodeActivityBuilder inner instance of the held AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class PinCodeActivityBuilderProvider implements Provider<EnablePinCvvSyncActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  PinCodeActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public EnablePinCvvSyncActivitySubcomponent.Builder get() {
    // Nothing is cached here.
    return component.new PinCodeActivityBuilder();
  }
}
