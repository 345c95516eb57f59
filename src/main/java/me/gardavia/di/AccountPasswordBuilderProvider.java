/*
 * Supplies ChangePassActivitySubcomponent builders from the stored AppComponentImpl, whose inner
 * AccountPasswordSubcomponentBuilder class makes the component reference necessary.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AccountPasswordBuilderProvider implements Provider<ChangePassActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  AccountPasswordBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ChangePassActivitySubcomponent.Builder get() {
    // Produces ChangePassActivitySubcomponent builders, one new inner instance per call.
    return component.new AccountPasswordSubcomponentBuilder();
  }
}
