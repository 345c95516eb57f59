/*
 * Dagger Android injector type, with abstract Builder, for VkPhotoPickerActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.common.vm.addphoto.VkPhotoPickerActivity;

public interface VkPhotoPickerActivityInjector extends AndroidInjector<VkPhotoPickerActivity> {
  abstract class Builder extends AndroidInjector.Builder<VkPhotoPickerActivity> {
  }
}
