/*
 * Supplies AddNoteActivityInjector builders, constructing each one as an inner instance of the
 * held AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class AddNoteBuilderProvider implements Provider<AddNoteActivityInjector.Builder> {
  final AppComponentImpl component;

  AddNoteBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AddNoteActivityInjector.Builder get() {
    return component.new AddNoteSubcomponentBuilder();
  }
}
