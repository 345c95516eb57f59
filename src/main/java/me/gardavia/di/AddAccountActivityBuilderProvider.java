/*
 * Supplies AddAccountActivityInjector.Builder objects, each created as an inner instance of the
 * AppComponentImpl stored in component.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AddAccountActivityBuilderProvider implements Provider<AddAccountActivityInjector.Builder> {
  final AppComponentImpl component;

  AddAccountActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AddAccountActivityInjector.Builder get() {
    // New builder per call; nothing is cached.
    return component.new AddAccountActivityBuilder();
  }
}
