/*
 * Supplies builders typed as BlockedAccountActivitySubcomponent.Builder, each a new
 * LockActivityBuilder inner instance of the stored AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class LockActivityBuilderProvider implements Provider<BlockedAccountActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  LockActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public BlockedAccountActivitySubcomponent.Builder get() {
    // No builder is cached between calls.
    return component.new LockActivityBuilder();
  }
}
