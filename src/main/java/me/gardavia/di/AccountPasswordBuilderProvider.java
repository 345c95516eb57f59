package me.gardavia.di;

import javax.inject.Provider;

class AccountPasswordBuilderProvider implements Provider<AccountPasswordSubcomponent.Builder> {
  final AppComponentImpl component;

  AccountPasswordBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AccountPasswordSubcomponent.Builder get() {
    // Produces AccountPasswordSubcomponent builders, one new inner instance per call.
    return component.new AccountPasswordSubcomponentBuilder();
  }
}
