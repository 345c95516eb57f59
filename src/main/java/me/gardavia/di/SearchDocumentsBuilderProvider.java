/*
 * Provides AllDocumentsSearchActivityInjector builders, creating a new inner instance of the held
 * AppComponentImpl per get() call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class SearchDocumentsBuilderProvider implements Provider<AllDocumentsSearchActivityInjector.Builder> {
  final AppComponentImpl component;

  SearchDocumentsBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AllDocumentsSearchActivityInjector.Builder get() {
    return component.new AllDocumentsSearchActivityInjectorBuilder();
  }
}
