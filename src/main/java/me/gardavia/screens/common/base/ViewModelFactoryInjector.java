package me.gardavia.screens.common.base;

import androidx.lifecycle.I;

public final class ViewModelFactoryInjector<VM extends BaseViewModel>
    implements d.b_2<BaseVMActivity<VM>> {
  /**
   * Replaces the activity's viewModelFactory field directly; a null argument is stored unchanged.
   */
  public static <VM extends BaseViewModel> void injectViewModelFactory(BaseVMActivity<VM> instance,
      I.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
