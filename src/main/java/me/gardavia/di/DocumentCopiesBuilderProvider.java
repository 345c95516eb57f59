/*
 * Hands out DocumentCopiesActivitySubcomponent builders, each created as an inner instance of the
 * single AppComponentImpl this provider holds.
 */
package me.gardavia.di;

import javax.inject.Provider;

class DocumentCopiesBuilderProvider implements Provider<DocumentCopiesActivitySubcomponent.Builder> {
  /**
   * Outer instance that each builder from get() is created on; it is final and set only in the
   * constructor.
   */
  final AppComponentImpl component;

  DocumentCopiesBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public DocumentCopiesActivitySubcomponent.Builder get() {
    // Produces DocumentCopiesActivitySubcomponent builders, one new inner instance per call.
    return component.new DocumentCopiesActivitySubcomponentBuilder();
  }
}
