/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * PasswordEntryActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity;

public interface PasswordEntryActivityInjector extends AndroidInjector<PasswordEntryActivity> {
  abstract class Builder extends AndroidInjector.Builder<PasswordEntryActivity> {
  }
}
