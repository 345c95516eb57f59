package me.gardavia.g.viewmodel;

import androidx.lifecycle.I;
import d.b_2;

public final class ViewModelFactoryInjector implements b_2<RateDialogFragment> {
  public static void injectViewModelFactory(RateDialogFragment instance,
      I.b_2 viewModelFactory) {
    // Plain field write; a second call replaces the stored factory and null is kept as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
