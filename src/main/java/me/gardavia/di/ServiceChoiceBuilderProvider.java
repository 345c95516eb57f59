/*
 * Provides ShowDocumentActivityInjector builders, creating a new inner instance of the held
 * AppComponentImpl on each call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ServiceChoiceBuilderProvider implements Provider<ShowDocumentActivityInjector.Builder> {
  final AppComponentImpl component;

  ServiceChoiceBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ShowDocumentActivityInjector.Builder get() {
    return component.new ShowDocumentActivityInjectorBuilder();
  }
}
