/*
 * Provides AddInjector.Builder instances built as inner objects of the stored AppComponentImpl,
 * one new per get() call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AddBuilderProvider implements Provider<AddInjector.Builder> {
  final AppComponentImpl component;

  AddBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AddInjector.Builder get() {
    return component.new AddBuilder();
  }
}
