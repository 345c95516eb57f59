/*
 * Supplies ImportActivityInjector.Builder objects that have the held AppComponentImpl as their
 * enclosing instance.
 */
package me.gardavia.di;

import javax.inject.Provider;

class ImportActivityBuilderProvider implements Provider<ImportActivityInjector.Builder> {
  final AppComponentImpl component;

  ImportActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ImportActivityInjector.Builder get() {
    // Returns a fresh builder per call.
    return component.new ImportActivityBuilder();
  }
}
