/*
 * Supplies CardsFragmentInjector.Builder objects that have the held AppComponentImpl as their
 * enclosing instance.
 */
package me.gardavia.di;

import javax.inject.Provider;

class CardsFragmentBuilderProvider implements Provider<CardsFragmentInjector.Builder> {
  final AppComponentImpl component;

  CardsFragmentBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public CardsFragmentInjector.Builder get() {
    // Returns a new builder each time.
    return component.new CardsFragmentBuilder();
  }
}
