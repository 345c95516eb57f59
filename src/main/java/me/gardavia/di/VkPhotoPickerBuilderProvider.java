package me.gardavia.di;

import f.a.Provider;

class VkPhotoPickerBuilderProvider implements Provider<RestoreBackupActivityInjector.Builder> {
  final AppComponentImpl component;

  VkPhotoPickerBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public RestoreBackupActivityInjector.Builder get() {
    // Produces RestoreBackupActivityInjector builders, one new inner instance per call.
    return component.new RestoreBackupActivityInjectorBuilder();
  }
}
