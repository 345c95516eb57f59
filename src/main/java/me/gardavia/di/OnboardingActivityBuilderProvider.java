/*
 * Supplies OnboardingActivityInjector.Builder instances whose enclosing object is the stored
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class OnboardingActivityBuilderProvider implements Provider<OnboardingActivityInjector.Builder> {
  final AppComponentImpl component;

  OnboardingActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public OnboardingActivityInjector.Builder get() {
    // A separate new builder is made on every call.
    return component.new OnboardingActivityBuilder();
  }
}
