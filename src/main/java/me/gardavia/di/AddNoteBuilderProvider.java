package me.gardavia.di;

import f.a.Provider;

class AddNoteBuilderProvider implements Provider<AddNoteSubcomponent.Builder> {
  final AppComponentImpl component;

  AddNoteBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AddNoteSubcomponent.Builder get() {
    // Each get() returns a new AddNoteSubcomponentBuilder bound to this component.
    return component.new AddNoteSubcomponentBuilder();
  }
}
