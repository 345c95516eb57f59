/*
 * Builds FeedbackViewModel instances from three providers held by the factory. The factory stores
 * the providers, not their values, so every get call asks each provider anew and passes whatever
 * it returns to a new view model.
 */
package me.gardavia.screens.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.core.feedback.FeedbackRepository;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.model.ConfigFacade;

public final class FeedbackFactory implements Factory<FeedbackViewModel> {
  /**
   * Kept as a provider rather than a value, so the repository is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<ConfigFacade> configFacadeProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public FeedbackFactory(Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<ConfigFacade> configFacadeProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.configFacadeProvider = configFacadeProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Returns a new factory on each call and stores the providers without checking them for null.
   */
  public static FeedbackFactory create(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<ConfigFacade> configFacadeProvider, Provider<ResourceManager> resourceManagerProvider) {
    return new FeedbackFactory(feedbackRepositoryProvider, configFacadeProvider, resourceManagerProvider);
  }

  /**
   * Arguments must follow the view model constructor's order; the three providers are read in
   * that order, and each call builds a fresh view model.
   */
  @Override
  public FeedbackViewModel get() {
    return new FeedbackViewModel(feedbackRepositoryProvider.get(), configFacadeProvider.get(), resourceManagerProvider.get());
  }
}
