/*
 * Provides SignUpActivityInjector.Builder instances that have the held AppComponentImpl as their
 * enclosing object.
 */
package me.gardavia.di;

import javax.inject.Provider;

class SignUpActivityBuilderProvider implements Provider<SignUpActivityInjector.Builder> {
  final AppComponentImpl component;

  SignUpActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public SignUpActivityInjector.Builder get() {
    // Every call returns a fresh builder.
    return component.new SignUpActivityBuilder();
  }
}
