/*
 * Declares the Dagger Android injector and abstract Builder whose target type is SignUpActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signup.SignUpActivity;

public interface SignUpActivityInjector extends AndroidInjector<SignUpActivity> {
  abstract class Builder extends AndroidInjector.Builder<SignUpActivity> {
  }
}
