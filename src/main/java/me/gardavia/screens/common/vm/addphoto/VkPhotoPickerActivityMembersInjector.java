package me.gardavia.screens.common.vm.addphoto;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.screens.common.LockAppLifecycleObserver;
import ru.tinkoff.core.photopicker.fragment.d_2;

/**
 * Each static method writes one activity field directly, so those fields must stay non-private and
 * visible from this package.
 */
public final class VkPhotoPickerActivityMembersInjector {
  public static void injectAndroidInjector(VkPhotoPickerActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * The three picker fields share one type, so only the method name decides which field gets which
   * instance; swapped arguments still compile.
   */
  public static void injectSecondPicker(VkPhotoPickerActivity instance, d_2 secondPicker) {
    instance.secondPicker = secondPicker;
  }

  public static void injectThirdPicker(VkPhotoPickerActivity instance, d_2 thirdPicker) {
    instance.thirdPicker = thirdPicker;
  }

  public static void injectFirstPicker(VkPhotoPickerActivity instance, d_2 firstPicker) {
    instance.firstPicker = firstPicker;
  }

  public static void injectRxPreferencesHolder(VkPhotoPickerActivity instance,
      RxPreferencesHolder rxPreferencesHolder) {
    instance.rxPreferencesHolder = rxPreferencesHolder;
  }

  public static void injectLockAppLifecycleObserver(VkPhotoPickerActivity instance,
      LockAppLifecycleObserver lockAppLifecycleObserver) {
    instance.lockAppLifecycleObserver = lockAppLifecycleObserver;
  }
}
