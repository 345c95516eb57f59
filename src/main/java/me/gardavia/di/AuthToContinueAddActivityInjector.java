/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * AuthToContinueAddActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity;

public interface AuthToContinueAddActivityInjector extends AndroidInjector<AuthToContinueAddActivity> {
  abstract class Builder extends AndroidInjector.Builder<AuthToContinueAddActivity> {
  }
}
