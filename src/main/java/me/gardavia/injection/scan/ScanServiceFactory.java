/*
 * Supplies a DocumentsLimitChecker built from a quota provider, a paper blobs model, a resource
 * manager and an Rx preferences holder. Nothing is resolved at construction. Each get pulls all
 * four providers in that order and returns a new checker.
 */
package me.gardavia.injection.scan;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.quota.store.QuotaProvider;

public final class ScanServiceFactory implements Factory<DocumentsLimitChecker> {
  private final Provider<QuotaProvider> quotaProvider;

  private final Provider<PaperBlobsModel> paperBlobsModel;

  private final Provider<ResourceManager> resourceManager;

  private final Provider<RxPreferencesHolder> rxPreferencesHolder;

  public ScanServiceFactory(
      Provider<QuotaProvider> quotaProvider,
      Provider<PaperBlobsModel> paperBlobsModel,
      Provider<ResourceManager> resourceManager,
      Provider<RxPreferencesHolder> rxPreferencesHolder) {
    this.quotaProvider = quotaProvider;
    this.paperBlobsModel = paperBlobsModel;
    this.resourceManager = resourceManager;
    this.rxPreferencesHolder = rxPreferencesHolder;
  }

  public static ScanServiceFactory create(
      Provider<QuotaProvider> quotaProvider,
      Provider<PaperBlobsModel> paperBlobsModel,
      Provider<ResourceManager> resourceManager,
      Provider<RxPreferencesHolder> rxPreferencesHolder) {
    return new ScanServiceFactory(quotaProvider, paperBlobsModel, resourceManager, rxPreferencesHolder);
  }

  @Override
  public DocumentsLimitChecker get() {
    // QuotaProvider is an injected type wrapped in javax.inject.Provider, so quotaProvider.get()
    // yields a QuotaProvider instance, not a quota value; the checker receives that object.
    return new DocumentsLimitChecker(
        quotaProvider.get(),
        paperBlobsModel.get(),
        resourceManager.get(),
        rxPreferencesHolder.get());
  }
}
