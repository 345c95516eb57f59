/*
 * Supplies CreateBackupActivitySubcomponent builders, creating a new inner instance of the held
 * AppComponentImpl on every call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class SplashBuilderProvider implements Provider<CreateBackupActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  SplashBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public CreateBackupActivitySubcomponent.Builder get() {
    return component.new CreateBackupActivitySubcomponentBuilder();
  }
}
