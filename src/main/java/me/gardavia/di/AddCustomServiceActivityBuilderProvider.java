/*
 * Supplies AddCustomServiceActivityInjector.Builder objects created through the AppComponentImpl
 * held in component.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AddCustomServiceActivityBuilderProvider implements Provider<AddCustomServiceActivityInjector.Builder> {
  final AppComponentImpl component;

  AddCustomServiceActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AddCustomServiceActivityInjector.Builder get() {
    // Each get() constructs a distinct builder, so callers never share one.
    return component.new AddCustomServiceActivityBuilder();
  }
}
