/*
 * Provides AuthToContinueAddActivityInjector builders, creating a fresh inner instance of the held
 * AppComponentImpl on every get() call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class RecyclerBinBuilderProvider implements Provider<AuthToContinueAddActivityInjector.Builder> {
  final AppComponentImpl component;

  RecyclerBinBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AuthToContinueAddActivityInjector.Builder get() {
    return component.new AuthToContinueAddActivityInjectorBuilder();
  }
}
