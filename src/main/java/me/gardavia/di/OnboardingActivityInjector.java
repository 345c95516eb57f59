/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * OnboardingActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.onboarding.OnboardingActivity;

public interface OnboardingActivityInjector extends AndroidInjector<OnboardingActivity> {
  abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {
  }
}
