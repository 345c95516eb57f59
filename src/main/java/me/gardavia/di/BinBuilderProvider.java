/*
 * Provides BinInjector.Builder objects, each a new inner instance of the stored AppComponentImpl,
 * created per get() call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class BinBuilderProvider implements Provider<BinInjector.Builder> {
  final AppComponentImpl component;

  BinBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public BinInjector.Builder get() {
    return component.new BinBuilder();
  }
}
