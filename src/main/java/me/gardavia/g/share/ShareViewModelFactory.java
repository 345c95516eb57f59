package me.gardavia.g.share;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.sharing.ShareTextFactory;
import me.gardavia.di.services.PaperShareHelper;

/**
 * Produces a new ShareViewModel on each get(), pulling a value from all five providers every time.
 */
public final class ShareViewModelFactory implements d_2<ShareViewModel> {
  private final a_2<RxPreferencesHolder> fileProvider;

  private final a_2<AnalyticsTracker> authProvider;

  private final a_2<ShareTextFactory> shareProvider;

  private final a_2<PaperShareHelper> shareTypeProvider;

  private final a_2<ResourceManager> resourceProvider;

  public ShareViewModelFactory(a_2<RxPreferencesHolder> fileProvider,
      a_2<AnalyticsTracker> authProvider, a_2<ShareTextFactory> shareProvider,
      a_2<PaperShareHelper> shareTypeProvider, a_2<ResourceManager> resourceProvider) {
    this.fileProvider = fileProvider;
    this.authProvider = authProvider;
    this.shareProvider = shareProvider;
    this.shareTypeProvider = shareTypeProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ShareViewModel get() {
    // Order follows ShareViewModel's constructor: preferences holder, tracker, text factory, share
    // helper, resources. Swapping two same-typed arguments would still compile.
    return new ShareViewModel(fileProvider.get(), authProvider.get(), shareProvider.get(), shareTypeProvider.get(), resourceProvider.get());
  }

  public static ShareViewModelFactory create(a_2<RxPreferencesHolder> fileProvider,
      a_2<AnalyticsTracker> authProvider, a_2<ShareTextFactory> shareProvider,
      a_2<PaperShareHelper> shareTypeProvider, a_2<ResourceManager> resourceProvider) {
    return new ShareViewModelFactory(fileProvider, authProvider, shareProvider, shareTypeProvider, resourceProvider);
  }
}
