/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * AccountLoginActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.add.login.AccountLoginActivity;

public interface AccountLoginActivityInjector extends AndroidInjector<AccountLoginActivity> {
  abstract class Builder extends AndroidInjector.Builder<AccountLoginActivity> {
  }
}
