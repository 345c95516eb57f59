/*
 * Supplies ServiceInjector builders, each created as an inner instance of the held
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class LoginBuilderProvider implements Provider<ServiceInjector.Builder> {
  final AppComponentImpl component;

  LoginBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ServiceInjector.Builder get() {
    return component.new ServiceInjectorBuilder();
  }
}
