/*
 * Provides EnableAutofillServiceActivitySubcomponent.Builder instances whose enclosing object is
 * the AppComponentImpl passed to the constructor.
 */
package me.gardavia.di;

import javax.inject.Provider;

class EnableAutofillServiceActivityBuilderProvider implements Provider<EnableAutofillServiceActivitySubcomponent.Builder> {
  final AppComponentImpl component;

  EnableAutofillServiceActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public EnableAutofillServiceActivitySubcomponent.Builder get() {
    // A distinct builder is created per get() call, so no builder state carries between callers.
    return component.new EnableAutofillServiceActivityBuilder();
  }
}
