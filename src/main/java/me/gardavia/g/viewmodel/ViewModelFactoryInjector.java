/*
 * Assigns the supplied view model factory to the rate dialog fragment's field, overwriting any
 * previous value.
 */
package me.gardavia.g.viewmodel;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
  public static void injectViewModelFactory(RateDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
