/*
 * Supplies PasswordEntryActivityInjector builders, creating a fresh inner instance of the held
 * AppComponentImpl on every call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class PasswordEntryActivityBuilderProvider implements Provider<PasswordEntryActivityInjector.Builder> {
  final AppComponentImpl component;

  PasswordEntryActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public PasswordEntryActivityInjector.Builder get() {
    return component.new PasswordEntryActivityInjectorBuilder();
  }
}
