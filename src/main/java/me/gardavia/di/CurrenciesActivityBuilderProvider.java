/*
 * Provides CurrenciesActivitySubcomponent.Builder instances built as inner objects of the stored
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class CurrenciesActivityBuilderProvider implements Provider<CurrenciesActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  CurrenciesActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public CurrenciesActivitySubcomponent.Builder get() {
    // Each get() returns a separate new builder.
    return component.new CurrenciesActivityBuilder();
  }
}
