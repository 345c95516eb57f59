/*
 * Provides ChooseDocumentTypeActivitySubcomponent.Builder instances created through the
 * AppComponentImpl stored in component.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ChooseDocumentTypeActivityBuilderProvider implements Provider<ChooseDocumentTypeActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  ChooseDocumentTypeActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ChooseDocumentTypeActivitySubcomponent.Builder get() {
    // Each get() call constructs a fresh builder rather than reusing one.
    return component.new ChooseDocumentTypeActivityBuilder();
  }
}
