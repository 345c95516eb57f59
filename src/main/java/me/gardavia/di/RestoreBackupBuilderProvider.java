/*
 * Supplies DocumentsViewModel.Builder instances, each created as an inner instance of the held
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class RestoreBackupBuilderProvider implements Provider<DocumentsViewModel.Builder> {
  final AppComponentImpl component;

  RestoreBackupBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public DocumentsViewModel.Builder get() {
    return component.new DocumentsViewModelBuilder();
  }
}
