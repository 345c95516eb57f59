/*
 * Supplies CategoryInjector builders, each created as an inner instance of the held
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class CategoryBuilderProvider implements Provider<CategoryInjector.Builder> {
  final AppComponentImpl component;

  CategoryBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public CategoryInjector.Builder get() {
    return component.new CategoryBuilder();
  }
}
