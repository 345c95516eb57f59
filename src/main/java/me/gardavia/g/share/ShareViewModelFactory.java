package me.gardavia.g.share;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.sharing.ShareTextFactory;
import me.gardavia.di.services.PaperShareHelper;

/**
 * Produces a new ShareViewModel on each get(), pulling a value from all five providers every time.
 */
public final class ShareViewModelFactory implements Factory<ShareViewModel> {
  private final Provider<RxPreferencesHolder> fileProvider;

  private final Provider<AnalyticsTracker> authProvider;

  private final Provider<ShareTextFactory> shareProvider;

  private final Provider<PaperShareHelper> shareTypeProvider;

  private final Provider<ResourceManager> resourceProvider;

  public ShareViewModelFactory(Provider<RxPreferencesHolder> fileProvider,
      Provider<AnalyticsTracker> authProvider, Provider<ShareTextFactory> shareProvider,
      Provider<PaperShareHelper> shareTypeProvider, Provider<ResourceManager> resourceProvider) {
    this.fileProvider = fileProvider;
    this.authProvider = authProvider;
    this.shareProvider = shareProvider;
    this.shareTypeProvider = shareTypeProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ShareViewModel get() {
    // Order follows ShareViewModel's constructor: text factory, tracker, preferences holder, share
    // helper, resources. Swapping two same-typed arguments would still compile.
    return new ShareViewModel(shareProvider.get(), authProvider.get(), fileProvider.get(), shareTypeProvider.get(), resourceProvider.get());
  }

  public static ShareViewModelFactory create(Provider<RxPreferencesHolder> fileProvider,
      Provider<AnalyticsTracker> authProvider, Provider<ShareTextFactory> shareProvider,
      Provider<PaperShareHelper> shareTypeProvider, Provider<ResourceManager> resourceProvider) {
    return new ShareViewModelFactory(fileProvider, authProvider, shareProvider, shareTypeProvider, resourceProvider);
  }
}
