package me.gardavia.screens.common.base;

import androidx.lifecycle.I;

public final class ViewModelFactoryFieldInjector<VM extends BaseViewModel>
    implements d.b_2<BaseVMSupportFragment<VM>> {
  /**
   * Works like the activity variant, but targets the support fragment's viewModelFactory field.
   */
  public static <VM extends BaseViewModel> void injectViewModelFactory(
      BaseVMSupportFragment<VM> instance, I.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
