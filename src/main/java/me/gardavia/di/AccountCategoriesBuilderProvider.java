/*
 * Supplies injector builders for AccountCategoriesActivity from the AppComponentImpl it holds.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AccountCategoriesBuilderProvider implements Provider<AccountCategoriesActivityInjector.Builder> {
  final AppComponentImpl component;

  AccountCategoriesBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AccountCategoriesActivityInjector.Builder get() {
    // A new builder on every call, because the inner class is instantiated each time rather than
    // cached.
    return component.new AccountCategoriesActivityInjectorBuilder();
  }
}
