/*
 * Provides DocumentAddSuccessActivitySubcomponent builders, creating a new inner instance of the
 * held AppComponentImpl per get() call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class OnboardingBuilderProvider implements Provider<DocumentAddSuccessActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  OnboardingBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public DocumentAddSuccessActivitySubcomponent.Builder get() {
    return component.new DocumentAddSuccessActivitySubcomponentBuilder();
  }
}
