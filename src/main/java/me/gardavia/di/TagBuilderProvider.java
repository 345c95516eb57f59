/*
 * Supplies TagInjector.Builder objects, each a new inner instance of the stored AppComponentImpl,
 * created on every get() call.
 */
package me.gardavia.di;

import javax.inject.Provider;

class TagBuilderProvider implements Provider<TagInjector.Builder> {
  final AppComponentImpl component;

  TagBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public TagInjector.Builder get() {
    return component.new TagBuilder();
  }
}
