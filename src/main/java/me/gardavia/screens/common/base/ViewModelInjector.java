/*
 * Writes two dependencies into a BaseVMFragment: a view model factory and an AppState. Each setter
 * is a single unchecked field assignment.
 */
package me.gardavia.screens.common.base;

import androidx.lifecycle.ViewModelProvider;
import me.gardavia.core.AppState;

public final class ViewModelInjector<VM extends BaseViewModel> {
  public static <VM extends BaseViewModel> void injectViewModelFactory(BaseVMFragment<VM> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the given AppState in the fragment's appStateManager field.
   */
  public static <VM extends BaseViewModel> void injectAppConfig(BaseVMFragment<VM> instance,
      AppState appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
