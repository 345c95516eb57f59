/*
 * Provides RestoreBackupActivityInjector builders, creating a fresh inner instance of the held
 * AppComponentImpl on every call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class VkPhotoPickerBuilderProvider implements Provider<RestoreBackupActivityInjector.Builder> {
  final AppComponentImpl component;

  VkPhotoPickerBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public RestoreBackupActivityInjector.Builder get() {
    return component.new RestoreBackupActivityInjectorBuilder();
  }
}
