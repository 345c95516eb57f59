/*
 * Dagger Android injector type, with abstract Builder, for RateDialogFragment members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.g.viewmodel.RateDialogFragment;

public interface TagInjector extends AndroidInjector<RateDialogFragment> {
  abstract class Builder extends AndroidInjector.Builder<RateDialogFragment> {
  }
}
