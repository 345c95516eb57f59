/*
 * Provides Dashboard.Builder objects, each a new inner instance of the AppComponentImpl held in
 * component, one per call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class DashboardBuilderProvider implements Provider<Dashboard.Builder> {
  final AppComponentImpl component;

  DashboardBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Dashboard.Builder get() {
    return component.new DashboardBuilder();
  }
}
