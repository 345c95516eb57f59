/*
 * Provides VkPhotoPickerActivityInjector.Builder instances whose enclosing object is the
 * AppComponentImpl given at construction.
 */
package me.gardavia.di;

import javax.inject.Provider;

class VkPhotoPickerActivityBuilderProvider implements Provider<VkPhotoPickerActivityInjector.Builder> {
  final AppComponentImpl component;

  VkPhotoPickerActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public VkPhotoPickerActivityInjector.Builder get() {
    // Each call returns its own new builder, never a cached one.
    return component.new VkPhotoPickerActivityBuilder();
  }
}
