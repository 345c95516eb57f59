/*
 * Supplies FeedbackActivityInjector.Builder objects as inner instances of the held
 * AppComponentImpl.
 */
package me.gardavia.di;

import javax.inject.Provider;

class FeedbackActivityBuilderProvider implements Provider<FeedbackActivityInjector.Builder> {
  final AppComponentImpl component;

  FeedbackActivityBuilderProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public FeedbackActivityInjector.Builder get() {
    // A new builder is returned on each call.
    return component.new FeedbackActivityBuilder();
  }
}
