/*
 * Supplies AccountPasswordActivityInjector.Builder values on demand, tying each one to the
 * AppComponentImpl passed at construction.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AccountPasswordActivityBuilderProvider implements Provider<AccountPasswordActivityInjector.Builder> {
  final AppComponentImpl component;

  AccountPasswordActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AccountPasswordActivityInjector.Builder get() {
    // A fresh builder object is made per get() call, never reused.
    return component.new AccountPasswordActivityBuilder();
  }
}
