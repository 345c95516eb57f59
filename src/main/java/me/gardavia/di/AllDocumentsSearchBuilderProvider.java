/*
 * Provides DropboxStorageActivitySubcomponent builders, creating a fresh one from the held
 * AppComponentImpl on every get() call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AllDocumentsSearchBuilderProvider implements Provider<DropboxStorageActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  AllDocumentsSearchBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public DropboxStorageActivitySubcomponent.Builder get() {
    return component.new DropboxStorageActivitySubcomponentBuilder();
  }
}
