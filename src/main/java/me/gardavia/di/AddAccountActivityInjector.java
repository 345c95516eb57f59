/*
 * Declares a Dagger Android injector and abstract Builder whose target type is PasswordDialog.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.add.PasswordDialog;

public interface AddAccountActivityInjector extends AndroidInjector<PasswordDialog> {
  abstract class Builder extends AndroidInjector.Builder<PasswordDialog> {
  }
}
