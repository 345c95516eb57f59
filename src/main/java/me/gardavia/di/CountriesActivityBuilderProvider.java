/*
 * Supplies CountriesActivitySubcomponent.Builder objects whose enclosing instance is the held
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class CountriesActivityBuilderProvider implements Provider<CountriesActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  CountriesActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public CountriesActivitySubcomponent.Builder get() {
    // A fresh builder is created on every call.
    return component.new CountriesActivityBuilder();
  }
}
