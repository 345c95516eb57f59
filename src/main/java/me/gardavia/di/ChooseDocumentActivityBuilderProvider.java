/*
 * Supplies ChooseDocumentActivitySubcomponent.Builder objects, each created as an inner instance
 * of the stored AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ChooseDocumentActivityBuilderProvider implements Provider<ChooseDocumentActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  ChooseDocumentActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ChooseDocumentActivitySubcomponent.Builder get() {
    // A separate new builder is returned per call.
    return component.new ChooseDocumentActivityBuilder();
  }
}
