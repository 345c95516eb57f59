/*
 * Provides RecyclerBinActivityInjector builders, creating a new inner instance of the held
 * AppComponentImpl per call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ShowDocumentBuilderProvider implements Provider<RecyclerBinActivityInjector.Builder> {
  final AppComponentImpl component;

  ShowDocumentBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public RecyclerBinActivityInjector.Builder get() {
    return component.new RecyclerBinActivityInjectorBuilder();
  }
}
