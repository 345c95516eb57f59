package me.gardavia.screens.common.base;

import androidx.lifecycle.I;
import me.gardavia.core.AppState;

/**
 * Two independent setters. Each writes one BaseVMFragment field directly and overwrites any
 * earlier value without null checks.
 */
public final class ViewModelInjector<VM extends BaseViewModel>
    implements d.b_2<BaseVMFragment<VM>> {
  public static <VM extends BaseViewModel> void injectViewModelFactory(BaseVMFragment<VM> instance,
      I.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static <VM extends BaseViewModel> void injectAppConfig(BaseVMFragment<VM> instance,
      AppState appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
