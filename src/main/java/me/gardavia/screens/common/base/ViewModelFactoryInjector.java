/*
 * Writes a ViewModelProvider.Factory into a BaseVMActivity's viewModelFactory field for any view
 * model type VM, with no null check.
 */
package me.gardavia.screens.common.base;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector<VM extends BaseViewModel> {
  public static <VM extends BaseViewModel> void injectViewModelFactory(BaseVMActivity<VM> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
