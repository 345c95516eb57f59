/*
 * Supplies ItemInjector builders, constructing each as an inner instance of the held
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ItemBuilderProvider implements Provider<ItemInjector.Builder> {
  final AppComponentImpl component;

  ItemBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ItemInjector.Builder get() {
    return component.new ItemBuilder();
  }
}
