/*
 * Hands out AccountLoginActivityInjector.Builder objects, each built as an inner instance of the
 * stored AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AccountLoginActivityBuilderProvider implements Provider<AccountLoginActivityInjector.Builder> {
  final AppComponentImpl component;

  AccountLoginActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AccountLoginActivityInjector.Builder get() {
    // Each call yields a new builder; none is cached or shared.
    return component.new AccountLoginActivityBuilder();
  }
}
