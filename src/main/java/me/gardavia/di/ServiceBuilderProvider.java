/*
 * Supplies DetailAccountActivitySubcomponent builders by constructing a ServiceSubcomponentBuilder
 * inner instance of the held AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ServiceBuilderProvider implements Provider<DetailAccountActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  ServiceBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public DetailAccountActivitySubcomponent.Builder get() {
    return component.new ServiceSubcomponentBuilder();
  }
}
