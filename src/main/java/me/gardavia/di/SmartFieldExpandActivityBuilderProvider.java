/*
 * Supplies SmartFieldExpandActivityInjector.Builder objects created through the AppComponentImpl
 * stored in component.
 */
package me.gardavia.di;

import javax.inject.Provider;

class SmartFieldExpandActivityBuilderProvider implements Provider<SmartFieldExpandActivityInjector.Builder> {
  final AppComponentImpl component;

  SmartFieldExpandActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public SmartFieldExpandActivityInjector.Builder get() {
    // Each get() call constructs a separate builder, so none is shared.
    return component.new SmartFieldExpandActivityBuilder();
  }
}
