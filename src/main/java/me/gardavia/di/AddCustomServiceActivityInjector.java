/*
 * Dagger Android injector type for AddCustomServiceActivity; the abstract Builder takes the
 * activity instance before build().
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.add.addcustomservice.AddCustomServiceActivity;

public interface AddCustomServiceActivityInjector extends AndroidInjector<AddCustomServiceActivity> {
  abstract class Builder extends AndroidInjector.Builder<AddCustomServiceActivity> {
  }
}
