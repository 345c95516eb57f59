package me.gardavia.di;

import f.a.Provider;

class CategoryBuilderProvider implements Provider<DocumentCopiesActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  CategoryBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public DocumentCopiesActivitySubcomponent.Builder get() {
    // Produces DocumentCopiesActivitySubcomponent builders, one new inner instance per call.
    return component.new DocumentCopiesActivitySubcomponentBuilder();
  }
}
