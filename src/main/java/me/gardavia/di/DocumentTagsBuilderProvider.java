/*
 * Supplies DocumentTagsInjector.Builder objects created through the stored AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class DocumentTagsBuilderProvider implements Provider<DocumentTagsInjector.Builder> {
  final AppComponentImpl component;

  DocumentTagsBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public DocumentTagsInjector.Builder get() {
    // Every call returns a newly made builder.
    return component.new DocumentTagsBuilder();
  }
}
