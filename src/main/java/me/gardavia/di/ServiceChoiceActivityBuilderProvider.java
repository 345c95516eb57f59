/*
 * Provides ServiceChoiceActivityInjector.Builder objects created through the AppComponentImpl
 * given to the constructor.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ServiceChoiceActivityBuilderProvider implements Provider<ServiceChoiceActivityInjector.Builder> {
  final AppComponentImpl component;

  ServiceChoiceActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ServiceChoiceActivityInjector.Builder get() {
    // Each get() builds a distinct new builder instead of reusing one.
    return component.new ServiceChoiceActivityBuilder();
  }
}
