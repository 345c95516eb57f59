/*
 * Provides AccountsFragmentInjector.Builder instances that have the held AppComponentImpl as their
 * enclosing instance.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AccountsFragmentBuilderProvider implements Provider<AccountsFragmentInjector.Builder> {
  final AppComponentImpl component;

  AccountsFragmentBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AccountsFragmentInjector.Builder get() {
    // Every call returns a separate new builder.
    return component.new AccountsFragmentBuilder();
  }
}
