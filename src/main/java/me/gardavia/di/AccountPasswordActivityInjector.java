/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * AccountPasswordActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.add.password.AccountPasswordActivity;

public interface AccountPasswordActivityInjector extends AndroidInjector<AccountPasswordActivity> {
  abstract class Builder extends AndroidInjector.Builder<AccountPasswordActivity> {
  }
}
