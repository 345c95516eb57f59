/*
 * Stores a ViewModelProvider.Factory in a BaseVMSupportFragment's viewModelFactory field; the type
 * parameter VM only restricts which fragment is accepted.
 */
package me.gardavia.screens.common.base;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryFieldInjector<VM extends BaseViewModel> {
  public static <VM extends BaseViewModel> void injectViewModelFactory(
      BaseVMSupportFragment<VM> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
