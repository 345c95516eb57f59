package me.gardavia.screens.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.core.feedback.FeedbackRepository;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.model.ConfigFacade;

public final class FeedbackFactory implements Factory<FeedbackViewModel> {
  private final Provider<FeedbackRepository> provider1;

  private final Provider<ConfigFacade> provider2;

  private final Provider<ResourceManager> provider3;

  public FeedbackFactory(Provider<FeedbackRepository> provider1, Provider<ConfigFacade> provider2,
      Provider<ResourceManager> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static FeedbackFactory create(Provider<FeedbackRepository> provider1,
      Provider<ConfigFacade> provider2, Provider<ResourceManager> provider3) {
    return new FeedbackFactory(provider1, provider2, provider3);
  }

  /**
   * Arguments must follow the view model constructor's order; provider1 to provider3 are read in
   * that order, and each call builds a fresh view model.
   */
  @Override
  public FeedbackViewModel get() {
    return new FeedbackViewModel(provider1.get(), provider2.get(), provider3.get());
  }
}
