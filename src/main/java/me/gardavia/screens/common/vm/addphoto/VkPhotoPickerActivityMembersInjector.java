/*
 * Assigns dependencies straight into fields of a VkPhotoPickerActivity, with one static method per
 * field. Each method writes its argument unchanged, does no null check and returns nothing.
 * Because another class writes these fields, they cannot be private.
 */
package me.gardavia.screens.common.vm.addphoto;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.screens.common.LockAppLifecycleObserver;
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader;

public final class VkPhotoPickerActivityMembersInjector {
  public static void injectAndroidInjector(VkPhotoPickerActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.fragmentDispatchingAndroidInjector = androidInjector;
  }

  /**
   * The three image loaders share one type, so only the method chosen decides which field a loader
   * lands in. Passing a loader to the wrong method still compiles.
   */
  public static void injectGalleryScreenImageLoader(VkPhotoPickerActivity instance, PickerImageLoader galleryScreenImageLoader) {
    instance.galleryScreenImageLoader = galleryScreenImageLoader;
  }

  public static void injectPagerScreenImageLoader(VkPhotoPickerActivity instance, PickerImageLoader pagerScreenImageLoader) {
    instance.pagerScreenImageLoader = pagerScreenImageLoader;
  }

  public static void injectCameraScreenImageLoader(VkPhotoPickerActivity instance, PickerImageLoader cameraScreenImageLoader) {
    instance.cameraScreenImageLoader = cameraScreenImageLoader;
  }

  /**
   * The holder is stored in the field named rxPreferencesFactory.
   */
  public static void injectRxPreferencesHolder(VkPhotoPickerActivity instance,
      RxPreferencesHolder rxPreferencesHolder) {
    instance.rxPreferencesFactory = rxPreferencesHolder;
  }

  public static void injectLockAppLifecycleObserver(VkPhotoPickerActivity instance,
      LockAppLifecycleObserver lockAppLifecycleObserver) {
    instance.lockAppLifecycleObserver = lockAppLifecycleObserver;
  }
}
