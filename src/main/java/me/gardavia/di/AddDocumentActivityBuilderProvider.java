/*
 * Provides AddDocumentActivityInjector.Builder instances whose enclosing object is the
 * AppComponentImpl given to the constructor.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AddDocumentActivityBuilderProvider implements Provider<AddDocumentActivityInjector.Builder> {
  final AppComponentImpl component;

  AddDocumentActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AddDocumentActivityInjector.Builder get() {
    // A new builder is made on every call.
    return component.new AddDocumentActivityBuilder();
  }
}
